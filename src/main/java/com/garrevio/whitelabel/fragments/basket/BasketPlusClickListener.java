/*
 * Routes a click on the plus button to the holder's onPlusClick, which forwards the bound line to
 * the listener's onIncreaseQuantity when a listener is set.
 */
package com.garrevio.whitelabel.fragments.basket;

import android.view.View;

final class BasketPlusClickListener implements View.OnClickListener {
  private final BasketLineViewHolder holder;
  private BasketPlusClickListener(final BasketLineViewHolder holder) { super(); this.holder = holder; }
  public static View.OnClickListener create(final BasketLineViewHolder holder) {
    return new BasketPlusClickListener(
     holder
    );
  }
  @Override
  public void onClick(final View view) {
    holder.onPlusClick(view);
  }
}
