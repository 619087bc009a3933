/*
 * Dagger members injector for UCBasketChangeLineQuantity that supplies its session store and
 * basket, the two fields that class's execute and parseResult read.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import com.garrevio.whitelabel.data.SessionStore;
import com.garrevio.whitelabel.basket.Basket;

import javax.inject.Provider;

public final class ChangeLineQuantityMembersInjector implements dagger.MembersInjector<UCBasketChangeLineQuantity> {

    public static dagger.MembersInjector<UCBasketChangeLineQuantity> create(
        Provider<SessionStore> sessionProvider,
        Provider<Basket> basketProvider) {
        return new ChangeLineQuantityMembersInjector(sessionProvider, basketProvider);
    }

    private final Provider<SessionStore> sessionProvider;
    private final Provider<Basket> basketProvider;

    /**
     * Both providers are kept as given; nothing is fetched from them until injectMembers runs.
     */
    public ChangeLineQuantityMembersInjector(Provider<SessionStore> sessionProvider, Provider<Basket> basketProvider) {
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
        assert basketProvider != null;
        this.basketProvider = basketProvider;
    }

    /**
     * Session is assigned before basket, each from one get call; if the session provider throws,
     * basketStore keeps its previous value.
     */
    @Override public void injectMembers(UCBasketChangeLineQuantity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.sessionManager = sessionProvider.get();
        instance.basketStore = basketProvider.get();
    }

}
