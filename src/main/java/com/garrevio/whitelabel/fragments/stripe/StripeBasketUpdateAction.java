/*
 * Rx Action1 that forwards each value emitted by the basket observable to
 * StripeFragment.onBasketChanged. It casts the value to Basket, so a value of any other type fails
 * with a ClassCastException.
 */
package com.garrevio.whitelabel.fragments.stripe;

import com.garrevio.whitelabel.basket.Basket;

import rx.functions.Action1;

final class StripeBasketUpdateAction implements Action1 {
  private final StripeFragment fragment;

  private StripeBasketUpdateAction(StripeFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(StripeFragment fragment) {
    return new StripeBasketUpdateAction(fragment);
  }

  @Override
  public void call(Object value) {
    fragment.onBasketChanged((Basket) value);
  }
}
