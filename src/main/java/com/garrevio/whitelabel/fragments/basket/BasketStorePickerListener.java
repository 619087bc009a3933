/*
 * Answers a store being picked by having the fragment redraw its basket views through
 * updateBasketViews. The callback carries no arguments, so nothing about the chosen store is
 * passed along.
 */
package com.garrevio.whitelabel.fragments.basket;

import com.garrevio.whitelabel.fragments.storepicker.StorePickerFragment;

final class BasketStorePickerListener implements StorePickerFragment.OnStorePickedListener {
  private final BasketFragment fragment;
  private BasketStorePickerListener(final BasketFragment fragment) { super(); this.fragment = fragment; }
  public static StorePickerFragment.OnStorePickedListener create(final BasketFragment fragment) {
    return new BasketStorePickerListener(
     fragment
    );
  }
  @Override
  public void onStorePicked() {
    fragment.updateBasketViews();
  }
}
