package com.garrevio.whitelabel.logic.usecases.orders;

import com.garrevio.whitelabel.basket.Basket;
import com.garrevio.whitelabel.model.orders.PastOrdersSubject;
import com.garrevio.whitelabel.model.delivery.CheckoutDetails;
import com.garrevio.whitelabel.model.delivery.StoreDeliveryList;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderCreateMembersInjector implements MembersInjector<UCOrderCreate> {
    private final Provider<CheckoutDetails> configProvider;
    private final Provider<PastOrdersSubject> accountProvider;
    private final Provider<Basket> basketProvider;
    private final Provider<StoreDeliveryList> storeProvider;

    public OrderCreateMembersInjector(Provider<CheckoutDetails> configProvider, Provider<PastOrdersSubject> accountProvider, Provider<Basket> basket, Provider<StoreDeliveryList> storeProvider) {
        assert configProvider!=null;
        this.configProvider = configProvider;
        assert accountProvider!=null;
        this.accountProvider = accountProvider;
        assert basket!=null;
        this.basketProvider = basket;
        assert storeProvider!=null;
        this.storeProvider = storeProvider;
    }

    public static MembersInjector<UCOrderCreate> create(Provider<CheckoutDetails> configProvider, Provider<PastOrdersSubject> accountProvider, Provider<Basket> basket, Provider<StoreDeliveryList> storeProvider) {
        return new OrderCreateMembersInjector(configProvider, accountProvider, basket, storeProvider);
    }

    @Override
    public void injectMembers(final UCOrderCreate instance) {
        if (instance == null)
            throw new NullPointerException("Cannot inject members into a null reference");

        instance.registration = configProvider.get();
        instance.ordersRepository = accountProvider.get();
        instance.basket = basketProvider.get();
        instance.storeSelection = storeProvider.get();
    }
}
