/*
 * Dagger members injector for UCBasketRemoveRestrictedItems that stores a Basket provider and, on
 * each injectMembers call, assigns the provider's result to the use case's basketStore field.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import com.garrevio.whitelabel.basket.Basket;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BasketRemoveRestrictedItemsMembersInjector implements MembersInjector<UCBasketRemoveRestrictedItems> {
  private final Provider<Basket> basketStoreProvider;

  public BasketRemoveRestrictedItemsMembersInjector(Provider<Basket> basketStoreProvider) {
    // Enforced only when assertions are enabled; without them a null provider fails later at
    // get().
    assert basketStoreProvider != null;
    this.basketStoreProvider = basketStoreProvider;
  }

  public static MembersInjector<UCBasketRemoveRestrictedItems> create(Provider<Basket> basketStoreProvider) {
    return new BasketRemoveRestrictedItemsMembersInjector(basketStoreProvider);
  }

  @Override
  public void injectMembers(UCBasketRemoveRestrictedItems instance) {
    // A null target is refused before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried per injection rather than cached, so the assigned Basket is whatever
    // get() returns at that moment.
    instance.basketStore = basketStoreProvider.get();
  }
}
