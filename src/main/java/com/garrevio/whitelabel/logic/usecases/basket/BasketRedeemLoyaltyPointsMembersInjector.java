package com.garrevio.whitelabel.logic.usecases.basket;

import com.garrevio.whitelabel.basket.Basket;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BasketRedeemLoyaltyPointsMembersInjector implements MembersInjector<UCBasketRedeemLoyaltyPoints> {
  private final Provider<Basket> apiProvider;

  public BasketRedeemLoyaltyPointsMembersInjector(Provider<Basket> apiProvider) {
    // Checked only when assertions are enabled; otherwise a null provider fails later, in
    // injectMembers.
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<UCBasketRedeemLoyaltyPoints> create(Provider<Basket> apiProvider) {
    return new BasketRedeemLoyaltyPointsMembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(UCBasketRedeemLoyaltyPoints instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() runs on each injection; the provider's scope decides whether Basket instances are
    // shared.
    instance.basketStore = apiProvider.get();
  }
}
