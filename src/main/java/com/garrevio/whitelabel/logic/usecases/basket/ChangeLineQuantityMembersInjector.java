package com.garrevio.whitelabel.logic.usecases.basket;

import com.garrevio.whitelabel.data.SessionStore;
import com.garrevio.whitelabel.basket.Basket;

import javax.a.a_2;

/**
 * Fills sessionManager and basketStore. UCBasketChangeLineQuantity reads both in execute and
 * parseResult, so they must be set before either runs.
 */
public final class ChangeLineQuantityMembersInjector implements a.b_2<UCBasketChangeLineQuantity> {

    public static a.b_2<UCBasketChangeLineQuantity> create(
        a_2<SessionStore> sessionProvider,
        a_2<Basket> basketProvider) {
        return new ChangeLineQuantityMembersInjector(sessionProvider, basketProvider);
    }

    private final a_2<SessionStore> sessionProvider;
    private final a_2<Basket> basketProvider;

    public ChangeLineQuantityMembersInjector(a_2<SessionStore> sessionProvider, a_2<Basket> basketProvider) {
        // Assertions are normally disabled, so a null provider can get past this check.
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
        assert basketProvider != null;
        this.basketProvider = basketProvider;
    }

    @Override public void a(UCBasketChangeLineQuantity instance) {
        // A null instance throws before either field is assigned.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.sessionManager = sessionProvider.b();
        instance.basketStore = basketProvider.b();
    }

}
