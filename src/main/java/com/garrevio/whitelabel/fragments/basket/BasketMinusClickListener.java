/*
 * Routes a click on the minus button to the holder's onMinusClick, which forwards the bound line
 * to the listener's onDecreaseQuantity when a listener is set.
 */
package com.garrevio.whitelabel.fragments.basket;

import android.view.View;

final class BasketMinusClickListener implements View.OnClickListener {
  private final BasketLineViewHolder holder;
  private BasketMinusClickListener(final BasketLineViewHolder holder) { super(); this.holder = holder; }
  public static View.OnClickListener create(final BasketLineViewHolder holder) {
    return new BasketMinusClickListener(
     holder
    );
  }
  @Override
  public void onClick(final View view) {
    holder.onMinusClick(view);
  }
}
