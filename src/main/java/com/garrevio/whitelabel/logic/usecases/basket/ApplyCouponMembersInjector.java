/*
 * Dagger members injector for the coupon use case. It stores one Provider per dependency and, when
 * applied to an instance, pulls a value from each and writes it straight into that instance's
 * fields. It holds no other state, so one injector can be applied to many instances.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.data.SessionStore;
import com.garrevio.whitelabel.basket.Basket;
import com.garrevio.whitelabel.business.BusinessProfile;
import com.garrevio.whitelabel.model.delivery.StoreDeliveryList;

import javax.inject.Provider;

/**
 * Assigns five dependencies to fields of UCBasketApplyCoupon. Each call to injectMembers
 * overwrites all five.
 */
public final class ApplyCouponMembersInjector implements dagger.MembersInjector<UCBasketApplyCoupon> {

    /**
     * Static factory with the same effect as the public constructor; it adds no caching or checks
     * of its own.
     */
    public static dagger.MembersInjector<UCBasketApplyCoupon> create(
            Provider<SessionStore> sessionProvider,
            Provider<Basket> basketProvider,
            Provider<WhitelabelApp> appProvider,
            Provider<StoreDeliveryList> storeSelectionProvider,
            Provider<BusinessProfile> businessSettingsProvider) {
        return new ApplyCouponMembersInjector(sessionProvider, basketProvider, appProvider, storeSelectionProvider, businessSettingsProvider);
    }

    /**
     * The provider fields are final and set once, so where each dependency comes from cannot
     * change after construction.
     */
    private final Provider<SessionStore> sessionProvider;
    private final Provider<Basket> basketProvider;
    private final Provider<WhitelabelApp> appProvider;
    private final Provider<StoreDeliveryList> storeSelectionProvider;
    private final Provider<BusinessProfile> businessSettingsProvider;

    public ApplyCouponMembersInjector(Provider<SessionStore> sessionProvider, Provider<Basket> basketProvider, Provider<WhitelabelApp> appProvider, Provider<StoreDeliveryList> storeSelectionProvider, Provider<BusinessProfile> businessSettingsProvider) {
        // Java assertions are off unless explicitly enabled. A null provider then passes here and
        // fails only later, when injectMembers reads from it.
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
        assert basketProvider != null;
        this.basketProvider = basketProvider;
        assert appProvider != null;
        this.appProvider = appProvider;
        assert storeSelectionProvider != null;
        this.storeSelectionProvider = storeSelectionProvider;
        assert businessSettingsProvider != null;
        this.businessSettingsProvider = businessSettingsProvider;
    }

    /**
     * Calls get on each provider once per injection, in the order session, basket, app, store
     * selection, business settings; if one get throws, the fields before it are already assigned
     * and the rest keep their old values.
     */
    @Override public void injectMembers(UCBasketApplyCoupon instance) {
        // A null target is rejected before any provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.sessionManager = sessionProvider.get();
        instance.basketStore = basketProvider.get();
        instance.app = appProvider.get();
        instance.storeSelection = storeSelectionProvider.get();
        instance.businessSettings = businessSettingsProvider.get();
    }

}
