/*
 * Dagger members injector for UCBasketGet that keeps a Basket provider and, on each injectMembers
 * call, writes the provider's current result into the use case's basketStore field.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import com.garrevio.whitelabel.basket.Basket;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BasketGetMembersInjector implements MembersInjector<UCBasketGet> {
  private final Provider<Basket> basketStoreProvider;

  public BasketGetMembersInjector(Provider<Basket> basketStoreProvider) {
    // This check runs only when assertions are enabled; otherwise a null provider is stored and
    // fails later at get().
    assert basketStoreProvider != null;
    this.basketStoreProvider = basketStoreProvider;
  }

  public static MembersInjector<UCBasketGet> create(Provider<Basket> basketStoreProvider) {
    return new BasketGetMembersInjector(basketStoreProvider);
  }

  @Override
  public void injectMembers(UCBasketGet instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on every injection, not once at construction, so each use case
    // receives whatever get() returns at that moment.
    instance.basketStore = basketStoreProvider.get();
  }
}
