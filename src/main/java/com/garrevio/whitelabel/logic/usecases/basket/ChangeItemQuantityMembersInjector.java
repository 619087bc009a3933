package com.garrevio.whitelabel.logic.usecases.basket;

import com.garrevio.whitelabel.basket.Basket;

import javax.a.a_2;

/**
 * Sets only basketStore on UCBasketChangeItemQuantity.
 */
public final class ChangeItemQuantityMembersInjector implements a.b_2<UCBasketChangeItemQuantity> {

    public static a.b_2<UCBasketChangeItemQuantity> create(a_2<Basket> basketProvider) {
        return new ChangeItemQuantityMembersInjector(basketProvider);
    }

    private final a_2<Basket> basketProvider;

    public ChangeItemQuantityMembersInjector(a_2<Basket> basketProvider) {
        // Assertions are normally disabled, so a null provider can get past this check.
        assert basketProvider != null;
        this.basketProvider = basketProvider;
    }

    @Override public void a(UCBasketChangeItemQuantity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.basketStore = basketProvider.b();
    }

}
