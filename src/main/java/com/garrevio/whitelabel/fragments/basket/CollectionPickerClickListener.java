/*
 * Adapts onCollectionPickerClick to View.OnClickListener; create is the only way to build one. The
 * attached view holds the fragment for as long as it keeps this listener.
 */
package com.garrevio.whitelabel.fragments.basket;

import android.view.View;

/**
 * Sends each tap to fragment.onCollectionPickerClick along with the clicked view.
 */
final class CollectionPickerClickListener implements View.OnClickListener {
  private final BasketFragment fragment;
  private CollectionPickerClickListener(final BasketFragment fragment) { super(); this.fragment = fragment; }
  public static View.OnClickListener create(final BasketFragment fragment) {
    return new CollectionPickerClickListener(
     fragment
    );
  }
  @Override
  public void onClick(final View view) {
    fragment.onCollectionPickerClick(view);
  }
}
