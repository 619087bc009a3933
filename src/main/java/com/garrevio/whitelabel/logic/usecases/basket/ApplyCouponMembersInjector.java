package com.garrevio.whitelabel.logic.usecases.basket;

import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.data.SessionStore;
import com.garrevio.whitelabel.basket.Basket;
import com.garrevio.whitelabel.business.BusinessProfile;
import com.garrevio.whitelabel.model.delivery.StoreDeliveryList;

import javax.a.a_2;

/**
 * Assigns five dependencies to fields of UCBasketApplyCoupon. Each call to a overwrites all five.
 */
public final class ApplyCouponMembersInjector implements a.b_2<UCBasketApplyCoupon> {

    public static a.b_2<UCBasketApplyCoupon> create(
            a_2<SessionStore> sessionProvider,
            a_2<Basket> basketProvider,
            a_2<WhitelabelApp> appProvider,
            a_2<StoreDeliveryList> userDetailsProvider,
            a_2<BusinessProfile> businessSourceProvider) {
        return new ApplyCouponMembersInjector(sessionProvider, basketProvider, appProvider, userDetailsProvider, businessSourceProvider);
    }

    private final a_2<SessionStore> sessionProvider;
    private final a_2<Basket> basketProvider;
    private final a_2<WhitelabelApp> appProvider;
    private final a_2<StoreDeliveryList> userDetailsProvider;
    private final a_2<BusinessProfile> businessSourceProvider;

    public ApplyCouponMembersInjector(a_2<SessionStore> sessionProvider, a_2<Basket> basketProvider, a_2<WhitelabelApp> appProvider, a_2<StoreDeliveryList> userDetailsProvider, a_2<BusinessProfile> businessSourceProvider) {
        // Java assertions are off unless explicitly enabled. A null provider then passes here and
        // fails only later, when a reads from it.
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
        assert basketProvider != null;
        this.basketProvider = basketProvider;
        assert appProvider != null;
        this.appProvider = appProvider;
        assert userDetailsProvider != null;
        this.userDetailsProvider = userDetailsProvider;
        assert businessSourceProvider != null;
        this.businessSourceProvider = businessSourceProvider;
    }

    @Override public void a(UCBasketApplyCoupon instance) {
        // A null instance is rejected before any field is written, so no partial injection
        // happens.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.sessionStore2 = sessionProvider.b();
        instance.basketStore = basketProvider.b();
        instance.app = appProvider.b();
        instance.currencyFormatStore = userDetailsProvider.b();
        instance.currencyConfigStore = businessSourceProvider.b();
    }

}
