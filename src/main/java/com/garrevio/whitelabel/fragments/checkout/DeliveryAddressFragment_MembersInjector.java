package com.garrevio.whitelabel.fragments.checkout;

import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.core.Analytics;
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
 * and progressDialog supplies the Analytics. addressService supplies CheckoutDetails, and
 * timeSlotStore supplies the Basket.
 */
public final class DeliveryAddressFragment_MembersInjector implements a.b_2<DeliveryAddressFragment> {
    private final javax.a.a_2<BusinessProfile> appConfig;
    private final javax.a.a_2<AnalyticsTracker> appContext;
    private final javax.a.a_2<CheckoutDetails> addressService;
    private final javax.a.a_2<StoreDeliveryList> addressStore;
    private final javax.a.a_2<Basket> timeSlotStore;
    private final javax.a.a_2<AddressGeocoder> locationService;
    private final javax.a.a_2<Analytics> progressDialog;
    private final javax.a.a_2<UCBasketSetAddress> setAddressUseCase;
    private final javax.a.a_2<UCUserSetLocation> setLocationUseCase;

    /**
     * Parameter order differs from field order: progressDialog comes second, and
     * setLocationUseCase comes before setAddressUseCase. create depends on this order, so keep the
     * two in step.
     */
    public DeliveryAddressFragment_MembersInjector(javax.a.a_2<BusinessProfile> appConfig, javax.a.a_2<Analytics> progressDialog,
                                                   javax.a.a_2<AnalyticsTracker> appContext, javax.a.a_2<CheckoutDetails> addressService,
                                                   javax.a.a_2<StoreDeliveryList> addressStore, javax.a.a_2<Basket> timeSlotStore,
                                                   javax.a.a_2<AddressGeocoder> locationService, javax.a.a_2<UCUserSetLocation> setLocationUseCase,
                                                   javax.a.a_2<UCBasketSetAddress> setAddressUseCase) {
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

    public static a.b_2<DeliveryAddressFragment> create(javax.a.a_2<BusinessProfile> appConfig, javax.a.a_2<Analytics> progressDialog,
                                                        javax.a.a_2<AnalyticsTracker> appContext, javax.a.a_2<CheckoutDetails> addressService,
                                                        javax.a.a_2<StoreDeliveryList> addressStore, javax.a.a_2<Basket> timeSlotStore,
                                                        javax.a.a_2<AddressGeocoder> locationService, javax.a.a_2<UCUserSetLocation> setLocationUseCase,
                                                        javax.a.a_2<UCBasketSetAddress> setAddressUseCase) {
        return new DeliveryAddressFragment_MembersInjector(  appConfig, progressDialog, appContext, addressService, addressStore, timeSlotStore, locationService, setLocationUseCase, setAddressUseCase);
    }

    @Override
    public void a(DeliveryAddressFragment instance) {
        // Rejects null before any field is written.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Every provider is queried again on each injection, in this order. If one throws, the
        // fields above keep their new values and the ones below keep their old ones.
        instance.config = this.appConfig.b();
        instance.progressDialog = this.progressDialog.b();
        instance.analytics = this.appContext.b();
        instance.deliveryInfoStore = this.addressService.b();
        instance.storeInfoHolder = this.addressStore.b();
        instance.basketHolder = this.timeSlotStore.b();
        instance.geocoder = this.locationService.b();
        instance.setLocationUseCase = this.setLocationUseCase.b();
        instance.setAddressUseCase = this.setAddressUseCase.b();
    }
}
