/*
 * Dagger members injector for UCBasketRedeemLoyaltyPoints that stores a Basket provider and, on
 * each injectMembers call, assigns the provider's result to the use case's basketStore field.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import com.garrevio.whitelabel.basket.Basket;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BasketRedeemLoyaltyPointsMembersInjector implements MembersInjector<UCBasketRedeemLoyaltyPoints> {
  private final Provider<Basket> basketStoreProvider;

  public BasketRedeemLoyaltyPointsMembersInjector(Provider<Basket> basketStoreProvider) {
    // Enforced only when assertions are enabled; with them off, a null provider is accepted and
    // fails at the first injection.
    assert basketStoreProvider != null;
    this.basketStoreProvider = basketStoreProvider;
  }

  public static MembersInjector<UCBasketRedeemLoyaltyPoints> create(Provider<Basket> basketStoreProvider) {
    return new BasketRedeemLoyaltyPointsMembersInjector(basketStoreProvider);
  }

  @Override
  public void injectMembers(UCBasketRedeemLoyaltyPoints instance) {
    // Rejecting null up front gives a clear message instead of a bare failure at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called per injection, so the Basket is whatever the provider yields at injection
    // time.
    instance.basketStore = basketStoreProvider.get();
  }
}
