package com.garrevio.whitelabel.fragments.basket;

/**
 * Takes no value. Each call only runs fragment.hideCheckOpenStoresProgress on the fragment held
 * here.
 */
final class HideCheckOpenStoresProgressAction implements rx.b.a_2 {
  private final BasketFragment fragment;
  private HideCheckOpenStoresProgressAction(final BasketFragment fragment) { super(); this.fragment = fragment; }
  public static rx.b.a_2 create(final BasketFragment fragment) {
    return new HideCheckOpenStoresProgressAction(
     fragment
    );
  }
  @Override
  public void a() {
    fragment.hideCheckOpenStoresProgress();
  }
}
