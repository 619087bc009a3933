/*
 * Calls the held fragment's hideApplyCouponProgress each time it runs; as an rx Action0 it
 * receives no value, so it cannot tell success from failure.
 */
package com.garrevio.whitelabel.fragments.basket;

final class HideApplyCouponProgressAction implements rx.functions.Action0 {
  private final BasketFragment fragment;
  private HideApplyCouponProgressAction(final BasketFragment fragment) { super(); this.fragment = fragment; }
  public static rx.functions.Action0 create(final BasketFragment fragment) {
    return new HideApplyCouponProgressAction(
     fragment
    );
  }
  @Override
  public void call() {
    fragment.hideApplyCouponProgress();
  }
}
