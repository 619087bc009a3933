package com.garrevio.whitelabel.fragments.basket;

/**
 * Takes no value. Each call only runs fragment.hideApplyCouponProgress on the fragment held here.
 */
final class HideApplyCouponProgressAction implements rx.b.a_2 {
  private final BasketFragment fragment;
  private HideApplyCouponProgressAction(final BasketFragment fragment) { super(); this.fragment = fragment; }
  public static rx.b.a_2 create(final BasketFragment fragment) {
    return new HideApplyCouponProgressAction(
     fragment
    );
  }
  @Override
  public void a() {
    fragment.hideApplyCouponProgress();
  }
}
