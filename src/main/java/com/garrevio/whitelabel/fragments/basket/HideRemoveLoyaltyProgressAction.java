/*
 * Calls the held fragment's hideRemoveLoyaltyProgress each time it runs; as an rx Action0 it
 * receives no value, so it cannot tell success from failure.
 */
package com.garrevio.whitelabel.fragments.basket;

final class HideRemoveLoyaltyProgressAction implements rx.functions.Action0 {
  private final BasketFragment fragment;
  private HideRemoveLoyaltyProgressAction(final BasketFragment fragment) { super(); this.fragment = fragment; }
  public static rx.functions.Action0 create(final BasketFragment fragment) {
    return new HideRemoveLoyaltyProgressAction(
     fragment
    );
  }
  @Override
  public void call() {
    fragment.hideRemoveLoyaltyProgress();
  }
}
