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
 * Writes nine provider-supplied dependencies into a DeliveryAddressFragment. Several field names
 * do not match what they carry. appContext supplies the AnalyticsTracker that lands in analytics,
 * and progressDialog supplies the ProgressMessages. addressService supplies CheckoutDetails, and
 * timeSlotStore supplies the Basket.
 */
public final class DeliveryAddressFragment_MembersInjector implements dagger.MembersInjector<DeliveryAddressFragment> {
    private final javax.inject.Provider<BusinessProfile> appConfig;
    private final javax.inject.Provider<AnalyticsTracker> appContext;
    private final javax.inject.Provider<CheckoutDetails> addressService;
    private final javax.inject.Provider<StoreDeliveryList> addressStore;
    private final javax.inject.Provider<Basket> timeSlotStore;
    private final javax.inject.Provider<AddressGeocoder> locationService;
    private final javax.inject.Provider<ProgressMessages> progressDialog;
    private final javax.inject.Provider<UCBasketSetAddress> setAddressUseCase;
    private final javax.inject.Provider<UCUserSetLocation> setLocationUseCase;

    /**
     * Parameter order differs from field order: progressDialog comes second, and
     * setLocationUseCase comes before setAddressUseCase. create depends on this order, so keep the
     * two in step.
     */
    public DeliveryAddressFragment_MembersInjector(javax.inject.Provider<BusinessProfile> appConfig, javax.inject.Provider<ProgressMessages> progressDialog,
                                                   javax.inject.Provider<AnalyticsTracker> appContext, javax.inject.Provider<CheckoutDetails> addressService,
                                                   javax.inject.Provider<StoreDeliveryList> addressStore, javax.inject.Provider<Basket> timeSlotStore,
                                                   javax.inject.Provider<AddressGeocoder> locationService, javax.inject.Provider<UCUserSetLocation> setLocationUseCase,
                                                   javax.inject.Provider<UCBasketSetAddress> setAddressUseCase) {
        // These checks run only when assertions are enabled. Otherwise a null provider is stored
        // and fails later, at injection.
        assert  appConfig != null;
        this.appConfig = appConfig;
        assert  progressDialog != null;
        this.progressDialog = progressDialog;
        assert  appContext != null;
        this.appContext = appContext;
        assert  addressService != null;
        this.addressService = addressService;
        assert  addressStore != null;
        this.addressStore = addressStore;
        assert  timeSlotStore != null;
        this.timeSlotStore = timeSlotStore;
        assert  locationService != null;
        this.locationService = locationService;
        assert  setLocationUseCase != null;
        this.setLocationUseCase = setLocationUseCase;
        assert  setAddressUseCase != null;
        this.setAddressUseCase = setAddressUseCase;

    }

    public static dagger.MembersInjector<DeliveryAddressFragment> create(javax.inject.Provider<BusinessProfile> appConfig, javax.inject.Provider<ProgressMessages> progressDialog,
                                                        javax.inject.Provider<AnalyticsTracker> appContext, javax.inject.Provider<CheckoutDetails> addressService,
                                                        javax.inject.Provider<StoreDeliveryList> addressStore, javax.inject.Provider<Basket> timeSlotStore,
                                                        javax.inject.Provider<AddressGeocoder> locationService, javax.inject.Provider<UCUserSetLocation> setLocationUseCase,
                                                        javax.inject.Provider<UCBasketSetAddress> setAddressUseCase) {
        return new DeliveryAddressFragment_MembersInjector(  appConfig, progressDialog, appContext, addressService, addressStore, timeSlotStore, locationService, setLocationUseCase, setAddressUseCase);
    }

    @Override
    public void injectMembers(DeliveryAddressFragment instance) {
        // Rejects null before any field is written.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Every provider is queried again on each injection, in this order. If one throws, the
        // fields above keep their new values and the ones below keep their old ones.
        instance.config = this.appConfig.get();
        instance.progressDialog = this.progressDialog.get();
        instance.analytics = this.appContext.get();
        instance.deliveryInfoStore = this.addressService.get();
        instance.storeInfoHolder = this.addressStore.get();
        instance.basketHolder = this.timeSlotStore.get();
        instance.geocoder = this.locationService.get();
        instance.setLocationUseCase = this.setLocationUseCase.get();
        instance.setAddressUseCase = this.setAddressUseCase.get();
    }
}
