/*
 * Fills a DeliveryAddressFragment's dependency fields from providers. The constructor, or the
 * static create that forwards to it, stores nine providers once. Each injectMembers call then asks
 * every provider for a value and writes it directly into the matching fragment field. The injector
 * keeps no other state, so one instance can be reused across fragments, and every call invokes
 * each provider's get() again.
 */
package com.garrevio.whitelabel.fragments.checkout;

import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.core.ProgressMessages;
import com.garrevio.whitelabel.basket.Basket;
import com.garrevio.whitelabel.business.BusinessProfile;
import com.garrevio.whitelabel.model.delivery.CheckoutDetails;
import com.garrevio.whitelabel.model.delivery.StoreDeliveryList;
import com.garrevio.whitelabel.helpers.AddressGeocoder;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketSetAddress;
import com.garrevio.whitelabel.logic.usecases.user.UCUserSetLocation;

/**
 * Writes nine provider-supplied dependencies into a DeliveryAddressFragment, each provider named
 * after the field it fills.
 */
public final class DeliveryAddressFragment_MembersInjector implements dagger.MembersInjector<DeliveryAddressFragment> {
    /**
     * Providers are kept rather than their values, so nothing is resolved until injectMembers
     * runs; field order here does not match constructor parameter order.
     */
    private final javax.inject.Provider<BusinessProfile> configProvider;
    private final javax.inject.Provider<AnalyticsTracker> analyticsProvider;
    private final javax.inject.Provider<CheckoutDetails> deliveryInfoStoreProvider;
    private final javax.inject.Provider<StoreDeliveryList> storeInfoHolderProvider;
    private final javax.inject.Provider<Basket> basketHolderProvider;
    private final javax.inject.Provider<AddressGeocoder> geocoderProvider;
    private final javax.inject.Provider<ProgressMessages> progressDialogProvider;
    private final javax.inject.Provider<UCBasketSetAddress> setAddressUseCaseProvider;
    private final javax.inject.Provider<UCUserSetLocation> setLocationUseCaseProvider;

    /**
     * Parameter order differs from field order: progressDialogProvider comes second, and
     * setLocationUseCaseProvider comes before setAddressUseCaseProvider. create depends on this order, so keep the
     * two in step.
     */
    public DeliveryAddressFragment_MembersInjector(javax.inject.Provider<BusinessProfile> configProvider, javax.inject.Provider<ProgressMessages> progressDialogProvider,
                                                   javax.inject.Provider<AnalyticsTracker> analyticsProvider, javax.inject.Provider<CheckoutDetails> deliveryInfoStoreProvider,
                                                   javax.inject.Provider<StoreDeliveryList> storeInfoHolderProvider, javax.inject.Provider<Basket> basketHolderProvider,
                                                   javax.inject.Provider<AddressGeocoder> geocoderProvider, javax.inject.Provider<UCUserSetLocation> setLocationUseCaseProvider,
                                                   javax.inject.Provider<UCBasketSetAddress> setAddressUseCaseProvider) {
        // These asserts only run when the JVM has assertions enabled; otherwise a null provider is
        // stored silently and surfaces later as a NullPointerException at its get() call in
        // injectMembers.
        assert  configProvider != null;
        this.configProvider = configProvider;
        assert  progressDialogProvider != null;
        this.progressDialogProvider = progressDialogProvider;
        assert  analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
        assert  deliveryInfoStoreProvider != null;
        this.deliveryInfoStoreProvider = deliveryInfoStoreProvider;
        assert  storeInfoHolderProvider != null;
        this.storeInfoHolderProvider = storeInfoHolderProvider;
        assert  basketHolderProvider != null;
        this.basketHolderProvider = basketHolderProvider;
        assert  geocoderProvider != null;
        this.geocoderProvider = geocoderProvider;
        assert  setLocationUseCaseProvider != null;
        this.setLocationUseCaseProvider = setLocationUseCaseProvider;
        assert  setAddressUseCaseProvider != null;
        this.setAddressUseCaseProvider = setAddressUseCaseProvider;

    }

    /**
     * Returns the injector typed as dagger.MembersInjector, so callers depend only on
     * injectMembers; arguments go to the constructor in the same order they arrive.
     */
    public static dagger.MembersInjector<DeliveryAddressFragment> create(javax.inject.Provider<BusinessProfile> configProvider, javax.inject.Provider<ProgressMessages> progressDialogProvider,
                                                        javax.inject.Provider<AnalyticsTracker> analyticsProvider, javax.inject.Provider<CheckoutDetails> deliveryInfoStoreProvider,
                                                        javax.inject.Provider<StoreDeliveryList> storeInfoHolderProvider, javax.inject.Provider<Basket> basketHolderProvider,
                                                        javax.inject.Provider<AddressGeocoder> geocoderProvider, javax.inject.Provider<UCUserSetLocation> setLocationUseCaseProvider,
                                                        javax.inject.Provider<UCBasketSetAddress> setAddressUseCaseProvider) {
        return new DeliveryAddressFragment_MembersInjector(  configProvider, progressDialogProvider, analyticsProvider, deliveryInfoStoreProvider, storeInfoHolderProvider, basketHolderProvider, geocoderProvider, setLocationUseCaseProvider, setAddressUseCaseProvider);
    }

    @Override
    public void injectMembers(DeliveryAddressFragment instance) {
        // Checked before any provider is touched, so a null fragment fails without calling get()
        // on any of the nine providers.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are assigned directly rather than through setters, so each target field on
        // DeliveryAddressFragment must be accessible from this package, and renaming one there
        // needs the matching line here changed.
        instance.config = this.configProvider.get();
        // The get() calls run in this listing order, one per provider per call; whether a value is
        // new or shared is up to the provider, not this class.
        instance.progressDialog = this.progressDialogProvider.get();
        instance.analytics = this.analyticsProvider.get();
        instance.deliveryInfoStore = this.deliveryInfoStoreProvider.get();
        instance.storeInfoHolder = this.storeInfoHolderProvider.get();
        instance.basketHolder = this.basketHolderProvider.get();
        instance.geocoder = this.geocoderProvider.get();
        // If a provider throws, injection stops at that line: the fields above it stay filled,
        // while those below keep their previous values.
        instance.setLocationUseCase = this.setLocationUseCaseProvider.get();
        instance.setAddressUseCase = this.setAddressUseCaseProvider.get();
    }
}
