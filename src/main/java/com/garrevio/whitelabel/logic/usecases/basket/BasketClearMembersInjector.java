/*
 * Dagger members injector that fills the single basket field of UCBasketClear from a Provider.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import com.garrevio.whitelabel.basket.Basket;

import javax.inject.Provider;

public final class BasketClearMembersInjector implements dagger.MembersInjector<UCBasketClear> {

    public static dagger.MembersInjector<UCBasketClear> create(Provider<Basket> basketProvider) {
        return new BasketClearMembersInjector(basketProvider);
    }

    private final Provider<Basket> basketProvider;

    public BasketClearMembersInjector(Provider<Basket> basketProvider) {
        assert basketProvider != null;
        this.basketProvider = basketProvider;
    }

    /**
     * Throws NullPointerException for a null instance; otherwise it reads the provider once and
     * overwrites basketStore, so injecting again replaces any basket set earlier.
     */
    @Override public void injectMembers(UCBasketClear instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.basketStore = basketProvider.get();
    }

}
