package com.garrevio.whitelabel.fragments.basket;

/**
 * Takes no value. Each call only runs fragment.hideChangeSelectedStoreProgress on the fragment
 * held here.
 */
final class HideChangeSelectedStoreProgressAction implements rx.b.a_2 {
  private final BasketFragment fragment;
  private HideChangeSelectedStoreProgressAction(final BasketFragment fragment) { super(); this.fragment = fragment; }
  public static rx.b.a_2 create(final BasketFragment fragment) {
    return new HideChangeSelectedStoreProgressAction(
     fragment
    );
  }
  @Override
  public void a() {
    fragment.hideChangeSelectedStoreProgress();
  }
}
