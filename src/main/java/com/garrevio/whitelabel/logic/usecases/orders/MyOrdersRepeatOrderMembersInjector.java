package com.garrevio.whitelabel.logic.usecases.orders;

import com.garrevio.whitelabel.basket.Basket;
import com.garrevio.whitelabel.business.BusinessProfile;
import com.garrevio.whitelabel.model.orders.PastOrdersSubject;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyOrdersRepeatOrderMembersInjector implements MembersInjector<UCMyOrdersRepeatOrder> {
    private final Provider<PastOrdersSubject> accountProvider;
    private final Provider<BusinessProfile> configProvider;
    private final Provider<Basket> basketProvider;

    public MyOrdersRepeatOrderMembersInjector(Provider<PastOrdersSubject> accountProvider, Provider<BusinessProfile> configProvider, Provider<Basket> basket) {
        assert accountProvider!=null;
        this.accountProvider = accountProvider;
        assert configProvider!=null;
        this.configProvider = configProvider;
        assert basket!=null;
        this.basketProvider = basket;
    }

    public static MembersInjector<UCMyOrdersRepeatOrder> create(Provider<PastOrdersSubject> accountProvider, Provider<BusinessProfile> configProvider, Provider<Basket> basket) {
        return new MyOrdersRepeatOrderMembersInjector(accountProvider, configProvider, basket);
    }

    @Override
    public void injectMembers(final UCMyOrdersRepeatOrder instance) {
        if (instance == null)
            throw new NullPointerException("Cannot inject members into a null reference");

        instance.ordersRepository = accountProvider.get();
        instance.businessSettings = configProvider.get();
        instance.basket = basketProvider.get();
    }
}
