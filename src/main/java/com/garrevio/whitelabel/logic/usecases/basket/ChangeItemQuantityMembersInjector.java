/*
 * Dagger members injector that sets the basket field of UCBasketChangeItemQuantity from a
 * Provider.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import com.garrevio.whitelabel.basket.Basket;

import javax.inject.Provider;

public final class ChangeItemQuantityMembersInjector implements dagger.MembersInjector<UCBasketChangeItemQuantity> {

    public static dagger.MembersInjector<UCBasketChangeItemQuantity> create(Provider<Basket> basketProvider) {
        return new ChangeItemQuantityMembersInjector(basketProvider);
    }

    private final Provider<Basket> basketProvider;

    /**
     * The assert rejects a null provider only when assertions are enabled; otherwise a null
     * provider fails on the first injectMembers call.
     */
    public ChangeItemQuantityMembersInjector(Provider<Basket> basketProvider) {
        assert basketProvider != null;
        this.basketProvider = basketProvider;
    }

    /**
     * Overwrites basketStore on every call.
     */
    @Override public void injectMembers(UCBasketChangeItemQuantity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.basketStore = basketProvider.get();
    }

}
