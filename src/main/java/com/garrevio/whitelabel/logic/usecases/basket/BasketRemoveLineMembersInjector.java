/*
 * Dagger members injector for UCBasketRemoveLine that holds one provider for the Basket and one
 * for the SessionStore, and on each injectMembers call fills the use case's basketStore and
 * sessionManager fields from them.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import com.garrevio.whitelabel.data.SessionStore;
import com.garrevio.whitelabel.basket.Basket;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BasketRemoveLineMembersInjector implements MembersInjector<UCBasketRemoveLine> {
  /**
   * Feeds the basketStore field of each injected use case.
   */
  private final Provider<Basket> basketStoreProvider;

  /**
   * Feeds the sessionManager field of each injected use case.
   */
  private final Provider<SessionStore> sessionProvider;

  public BasketRemoveLineMembersInjector(Provider<Basket> basketStoreProvider,
      Provider<SessionStore> sessionProvider) {
    // Both checks apply only with assertions enabled; otherwise a null provider surfaces later as
    // an exception inside injectMembers.
    assert basketStoreProvider != null;
    this.basketStoreProvider = basketStoreProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<UCBasketRemoveLine> create(Provider<Basket> basketStoreProvider,
      Provider<SessionStore> sessionProvider) {
    return new BasketRemoveLineMembersInjector(basketStoreProvider, sessionProvider);
  }

  @Override
  public void injectMembers(UCBasketRemoveLine instance) {
    // A null target is refused before either provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field is read from its provider at injection time, so the values reflect what the
    // providers return then, not at construction.
    instance.basketStore = basketStoreProvider.get();
    instance.sessionManager = sessionProvider.get();
  }
}
