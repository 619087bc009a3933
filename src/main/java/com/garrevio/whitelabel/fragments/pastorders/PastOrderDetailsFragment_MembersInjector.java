/*
 * Writes PastOrderDetailsFragment's dependencies into its fields: the constructor or create
 * captures one provider per dependency, and injectMembers later calls get on each and assigns the
 * result to the field of the same role, even where the field name differs from the provider's.
 * Nothing is cached between calls, so every injection reads the providers afresh and one injector
 * can serve any number of fragments.
 */
package com.garrevio.whitelabel.fragments.pastorders;

import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.basket.Basket;
import com.garrevio.whitelabel.business.BusinessProfile;
import com.garrevio.whitelabel.core.ProgressMessages;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersRepeatOrder;
import com.garrevio.whitelabel.model.delivery.CheckoutDetails;
import com.garrevio.whitelabel.model.delivery.StoreDeliveryList;
import com.garrevio.whitelabel.model.orders.PastOrdersSubject;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the fields of PastOrderDetailsFragment from their providers.
 */
public final class PastOrderDetailsFragment_MembersInjector implements MembersInjector<PastOrderDetailsFragment> {
    /**
     * Final and set only in the constructor, so the set of providers cannot change after creation.
     */
    private final Provider<BusinessProfile> storeSettingsProvider;
    private final Provider<StoreDeliveryList> storeDeliveriesProvider;
    private final Provider<PastOrdersSubject> orderHistoryStoreProvider;
    private final Provider<UCMyOrdersRepeatOrder> repeatOrderUseCaseProvider;
    private final Provider<Basket> basketStateProvider;
    private final Provider<CheckoutDetails> dataStoreProvider;
    private final Provider<ProgressMessages> progressManagerProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;

    /**
     * All parameters have distinct types, so passing them out of order fails to compile rather
     * than injecting the wrong object.
     */
    public PastOrderDetailsFragment_MembersInjector(
            Provider<BusinessProfile> storeSettingsProvider,
            Provider<StoreDeliveryList> storeDeliveriesProvider,
            Provider<PastOrdersSubject> orderHistoryStoreProvider,
            Provider<UCMyOrdersRepeatOrder> repeatOrderUseCaseProvider,
            Provider<Basket> basketStateProvider,
            Provider<CheckoutDetails> dataStoreProvider,
            Provider<ProgressMessages> progressManagerProvider,
            Provider<AnalyticsTracker> analyticsProvider) {
        this.storeSettingsProvider = storeSettingsProvider;
        this.storeDeliveriesProvider = storeDeliveriesProvider;
        this.orderHistoryStoreProvider = orderHistoryStoreProvider;
        this.repeatOrderUseCaseProvider = repeatOrderUseCaseProvider;
        this.basketStateProvider = basketStateProvider;
        this.dataStoreProvider = dataStoreProvider;
        this.progressManagerProvider = progressManagerProvider;
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * Same result as the constructor, typed as the interface so callers depend only on
     * injectMembers.
     */
    public static MembersInjector<PastOrderDetailsFragment> create(
            Provider<BusinessProfile> storeSettingsProvider,
            Provider<StoreDeliveryList> storeDeliveriesProvider,
            Provider<PastOrdersSubject> orderHistoryStoreProvider,
            Provider<UCMyOrdersRepeatOrder> repeatOrderUseCaseProvider,
            Provider<Basket> basketStateProvider,
            Provider<CheckoutDetails> dataStoreProvider,
            Provider<ProgressMessages> progressManagerProvider,
            Provider<AnalyticsTracker> analyticsProvider) {
        return new PastOrderDetailsFragment_MembersInjector(storeSettingsProvider, storeDeliveriesProvider, orderHistoryStoreProvider, repeatOrderUseCaseProvider, basketStateProvider, dataStoreProvider, progressManagerProvider, analyticsProvider);
    }

    @Override
    public void injectMembers(PastOrderDetailsFragment instance) {
        // The fragment fields must be at least package-visible for these direct writes; a get that
        // throws stops the method, leaving the later fields at their old values.
        instance.storeSettings = storeSettingsProvider.get();
        instance.storeDeliveries = storeDeliveriesProvider.get();
        instance.orderHistoryStore = orderHistoryStoreProvider.get();
        instance.repeatOrderUseCase = repeatOrderUseCaseProvider.get();
        // basketState and orderHistoryStore receive whatever the providers give, so when those
        // hand out shared objects the fragment reads and changes the same basket and order history
        // as other screens.
        instance.basketState = basketStateProvider.get();
        instance.dataStore = dataStoreProvider.get();
        instance.progressManager = progressManagerProvider.get();
        instance.analytics = analyticsProvider.get();
    }
}
