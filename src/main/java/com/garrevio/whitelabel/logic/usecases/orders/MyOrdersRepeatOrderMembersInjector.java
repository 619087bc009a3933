/*
 * Dagger members injector that fills the three dependency fields of a UCMyOrdersRepeatOrder from
 * the providers handed to create. The providers are stored once, and each injectMembers call asks
 * every provider for a fresh value. Whether instances are shared across injections therefore
 * depends on each provider's scope.
 */
package com.garrevio.whitelabel.logic.usecases.orders;

import com.garrevio.whitelabel.basket.Basket;
import com.garrevio.whitelabel.business.BusinessProfile;
import com.garrevio.whitelabel.model.orders.PastOrdersSubject;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyOrdersRepeatOrderMembersInjector implements MembersInjector<UCMyOrdersRepeatOrder> {
    private final Provider<PastOrdersSubject> ordersRepositoryProvider;
    private final Provider<BusinessProfile> businessSettingsProvider;
    private final Provider<Basket> basketProvider;

    public MyOrdersRepeatOrderMembersInjector(Provider<PastOrdersSubject> ordersRepositoryProvider, Provider<BusinessProfile> businessSettingsProvider, Provider<Basket> basket) {
        // Java assert statements are checked only when assertions are enabled. With them off, a
        // null provider is stored here and fails later, at the first injectMembers call.
        assert ordersRepositoryProvider!=null;
        this.ordersRepositoryProvider = ordersRepositoryProvider;
        assert businessSettingsProvider!=null;
        this.businessSettingsProvider = businessSettingsProvider;
        assert basket!=null;
        this.basketProvider = basket;
    }

    public static MembersInjector<UCMyOrdersRepeatOrder> create(Provider<PastOrdersSubject> ordersRepositoryProvider, Provider<BusinessProfile> businessSettingsProvider, Provider<Basket> basket) {
        return new MyOrdersRepeatOrderMembersInjector(ordersRepositoryProvider, businessSettingsProvider, basket);
    }

    @Override
    public void injectMembers(final UCMyOrdersRepeatOrder instance) {
        // A null target is rejected before any provider is called, so no provider runs for a call
        // that cannot succeed.
        if (instance == null)
            throw new NullPointerException("Cannot inject members into a null reference");

        instance.ordersRepository = ordersRepositoryProvider.get();
        instance.businessSettings = businessSettingsProvider.get();
        instance.basket = basketProvider.get();
    }
}
