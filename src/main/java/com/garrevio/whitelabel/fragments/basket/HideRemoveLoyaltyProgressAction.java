package com.garrevio.whitelabel.fragments.basket;

/**
 * Takes no value. Each call only runs fragment.hideRemoveLoyaltyProgress on the fragment held
 * here.
 */
final class HideRemoveLoyaltyProgressAction implements rx.b.a_2 {
  private final BasketFragment fragment;
  private HideRemoveLoyaltyProgressAction(final BasketFragment fragment) { super(); this.fragment = fragment; }
  public static rx.b.a_2 create(final BasketFragment fragment) {
    return new HideRemoveLoyaltyProgressAction(
     fragment
    );
  }
  @Override
  public void a() {
    fragment.hideRemoveLoyaltyProgress();
  }
}
