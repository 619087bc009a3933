/*
 * Adapts onDeliveryButtonClick to View.OnClickListener; create is the only way to build one. The
 * attached view holds the fragment for as long as it keeps this listener.
 */
package com.garrevio.whitelabel.fragments.basket;

import android.view.View;

/**
 * Sends each tap to fragment.onDeliveryButtonClick, passing the clicked view along.
 */
final class DeliveryButtonClickListener implements View.OnClickListener {
  private final BasketFragment fragment;
  private DeliveryButtonClickListener(final BasketFragment fragment) { super(); this.fragment = fragment; }
  public static View.OnClickListener create(final BasketFragment fragment) {
    return new DeliveryButtonClickListener(
     fragment
    );
  }
  @Override
  public void onClick(final View view) {
    fragment.onDeliveryButtonClick(view);
  }
}
