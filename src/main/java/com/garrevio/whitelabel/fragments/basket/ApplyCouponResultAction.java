/*
 * Passes each Boolean it receives as an rx Action1 straight to the held fragment's
 * onApplyCouponResult; the private constructor leaves create as the only way to build one.
 */
package com.garrevio.whitelabel.fragments.basket;

final class ApplyCouponResultAction implements rx.functions.Action1<Boolean> {
  private final BasketFragment fragment;
  private ApplyCouponResultAction(final BasketFragment fragment) { super(); this.fragment = fragment; }
  public static rx.functions.Action1<Boolean> create(final BasketFragment fragment) {
    return new ApplyCouponResultAction(
     fragment
    );
  }
  @Override
  public void call(final Boolean success) {
    fragment.onApplyCouponResult(success);
  }
}
