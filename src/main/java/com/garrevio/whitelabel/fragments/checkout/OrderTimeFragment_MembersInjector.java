/*
 * Fills an OrderTimeFragment's ten dependency fields from providers, among them the basket, store
 * selection, order and basket use cases, and analytics. The constructor stores the providers, and
 * create passes its arguments straight through to it. Unlike the LoginFragment and
 * DeliveryAddressFragment injectors, parameter order, field order and assignment order all match
 * here. Each injectMembers call asks every provider for a value and writes it straight into the
 * matching fragment field, with no other state kept between calls.
 */
package com.garrevio.whitelabel.fragments.checkout;

import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.core.ProgressMessages;
import com.garrevio.whitelabel.data.appstyle.AppStyleStore;
import com.garrevio.whitelabel.basket.Basket;
import com.garrevio.whitelabel.business.BusinessProfile;
import com.garrevio.whitelabel.model.orders.PastOrdersSubject;
import com.garrevio.whitelabel.model.delivery.StoreDeliveryList;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketGet;
import com.garrevio.whitelabel.logic.usecases.orders.UCOrderCreate;
import com.garrevio.whitelabel.logic.usecases.orders.UCOrderVerifyPayment;

/**
 * Writes ten provider-supplied dependencies into an OrderTimeFragment, each provider named after
 * the field it fills.
 */
public final class OrderTimeFragment_MembersInjector implements dagger.MembersInjector<OrderTimeFragment> {
    /**
     * Names differ from the other injectors for shared types, e.g. configurationProvider rather
     * than configProvider, because each provider mirrors the OrderTimeFragment field it fills in
     * injectMembers.
     */
    private final javax.inject.Provider<Basket> basketProvider;
    private final javax.inject.Provider<BusinessProfile> configurationProvider;
    private final javax.inject.Provider<AppStyleStore> themeColorsProvider;
    private final javax.inject.Provider<StoreDeliveryList> storeSelectionProvider;
    private final javax.inject.Provider<ProgressMessages> progressDialogsProvider;
    private final javax.inject.Provider<PastOrdersSubject> orderInfoProvider;
    private final javax.inject.Provider<AnalyticsTracker> analyticsProvider;
    private final javax.inject.Provider<UCOrderCreate> createOrderUseCaseProvider;
    private final javax.inject.Provider<UCOrderVerifyPayment> verifyPaymentUseCaseProvider;
    private final javax.inject.Provider<UCBasketGet> basketGetUseCaseProvider;

    /**
     * Every parameter has a distinct Provider type argument, so passing two of them in swapped
     * positions is a compile error rather than a silent mix-up.
     */
    public OrderTimeFragment_MembersInjector(javax.inject.Provider<Basket> basketProvider, javax.inject.Provider<BusinessProfile> configurationProvider,
                                             javax.inject.Provider<AppStyleStore> themeColorsProvider, javax.inject.Provider<StoreDeliveryList> storeSelectionProvider,
                                             javax.inject.Provider<ProgressMessages> progressDialogsProvider, javax.inject.Provider<PastOrdersSubject> orderInfoProvider,
                                             javax.inject.Provider<AnalyticsTracker> analyticsProvider, javax.inject.Provider<UCOrderCreate> createOrderUseCaseProvider,
                                             javax.inject.Provider<UCOrderVerifyPayment> verifyPaymentUseCaseProvider, javax.inject.Provider<UCBasketGet> basketGetUseCaseProvider) {
        // Only effective with assertions enabled; otherwise a null provider is kept, and the
        // failure moves to its get() call during injectMembers.
        assert  basketProvider != null;
        this.basketProvider = basketProvider;
        assert configurationProvider != null;
        this.configurationProvider = configurationProvider;
        assert  themeColorsProvider != null;
        this.themeColorsProvider = themeColorsProvider;
        assert  storeSelectionProvider != null;
        this.storeSelectionProvider = storeSelectionProvider;
        assert  progressDialogsProvider != null;
        this.progressDialogsProvider = progressDialogsProvider;
        assert  orderInfoProvider != null;
        this.orderInfoProvider = orderInfoProvider;
        assert  analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
        assert  createOrderUseCaseProvider != null;
        this.createOrderUseCaseProvider = createOrderUseCaseProvider;
        assert  verifyPaymentUseCaseProvider != null;
        this.verifyPaymentUseCaseProvider = verifyPaymentUseCaseProvider;
        assert  basketGetUseCaseProvider != null;
        this.basketGetUseCaseProvider = basketGetUseCaseProvider;
    }

    /**
     * Static factory that forwards all ten providers unchanged, in parameter order, and returns
     * the injector under the dagger.MembersInjector interface.
     */
    public static dagger.MembersInjector<OrderTimeFragment> create(javax.inject.Provider<Basket> basketProvider, javax.inject.Provider<BusinessProfile> configurationProvider,
                                                  javax.inject.Provider<AppStyleStore> themeColorsProvider, javax.inject.Provider<StoreDeliveryList> storeSelectionProvider,
                                                  javax.inject.Provider<ProgressMessages> progressDialogsProvider, javax.inject.Provider<PastOrdersSubject> orderInfoProvider,
                                                  javax.inject.Provider<AnalyticsTracker> analyticsProvider, javax.inject.Provider<UCOrderCreate> createOrderUseCaseProvider,
                                                  javax.inject.Provider<UCOrderVerifyPayment> verifyPaymentUseCaseProvider, javax.inject.Provider<UCBasketGet> basketGetUseCaseProvider) {
        return new OrderTimeFragment_MembersInjector(basketProvider, configurationProvider, themeColorsProvider, storeSelectionProvider, progressDialogsProvider, orderInfoProvider, analyticsProvider, createOrderUseCaseProvider, verifyPaymentUseCaseProvider, basketGetUseCaseProvider);
    }

    @Override
    public void injectMembers(OrderTimeFragment instance) {
        // Throws before any field write or get() call, so a null argument leaves every provider
        // untouched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The fragment's fields are written directly here and below, so OrderTimeFragment must
        // keep each of them accessible to this class in the same package.
        instance.basket = this.basketProvider.get();
        instance.configuration = this.configurationProvider.get();
        instance.themeColors = this.themeColorsProvider.get();
        instance.storeSelection = this.storeSelectionProvider.get();
        // get() runs once per provider per injectMembers call; whether two fragments receive the
        // same object depends entirely on how each provider is bound.
        instance.progressDialogs = this.progressDialogsProvider.get();
        instance.orderInfo = this.orderInfoProvider.get();
        instance.analytics = this.analyticsProvider.get();
        instance.createOrderUseCase = this.createOrderUseCaseProvider.get();
        instance.verifyPaymentUseCase = this.verifyPaymentUseCaseProvider.get();
        // Last assignment; an exception from any earlier get() leaves this field and the others
        // after the failing line at their previous values.
        instance.basketGetUseCase = this.basketGetUseCaseProvider.get();
    }
}
