/*
 * Hands each Basket it receives as an rx Action1 to the held fragment's onBasketChanged; it is
 * built only through create because its constructor is private.
 */
package com.garrevio.whitelabel.fragments.basket;

import com.garrevio.whitelabel.basket.Basket;

final class BasketLoadedAction implements rx.functions.Action1<Basket> {
  private final BasketFragment fragment;
  private BasketLoadedAction(final BasketFragment fragment) { super(); this.fragment = fragment; }
  public static rx.functions.Action1<Basket> create(final BasketFragment fragment) {
    return new BasketLoadedAction(
     fragment
    );
  }
  @Override
  public void call(final Basket basket) {
    fragment.onBasketChanged(basket);
  }
}
