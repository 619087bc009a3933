package com.garrevio.whitelabel.logic.usecases.basket;

import com.garrevio.whitelabel.basket.Basket;

import javax.a.a_2;

/**
 * Sets only basketStore. The sessionStore that UCBasketClear reads is not assigned here.
 */
public final class BasketClearMembersInjector implements a.b_2<UCBasketClear> {

    public static a.b_2<UCBasketClear> create(a_2<Basket> basketProvider) {
        return new BasketClearMembersInjector(basketProvider);
    }

    private final a_2<Basket> basketProvider;

    public BasketClearMembersInjector(a_2<Basket> basketProvider) {
        // Assertions are normally disabled, so a null provider can get past this check.
        assert basketProvider != null;
        this.basketProvider = basketProvider;
    }

    @Override public void a(UCBasketClear instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.basketStore = basketProvider.b();
    }

}
