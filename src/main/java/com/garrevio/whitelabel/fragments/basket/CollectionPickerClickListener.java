package com.garrevio.whitelabel.fragments.basket;

import android.view.View;

/**
 * Sends each tap to fragment.onCollectionPickerClick along with the clicked view.
 */
final class BasketPrimaryClickListener implements View.OnClickListener {
  private final BasketFragment fragment;
  private BasketPrimaryClickListener(final BasketFragment fragment) { super(); this.fragment = fragment; }
  public static View.OnClickListener create(final BasketFragment fragment) {
    return new BasketPrimaryClickListener(
     fragment
    );
  }
  @Override
  public void onClick(final View view) {
    fragment.onCollectionPickerClick(view);
  }
}
