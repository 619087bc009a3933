/*
 * Routes a click on the whole row to the holder's onRowClick, which forwards the bound line to the
 * listener's onLineClicked when a listener is set.
 */
package com.garrevio.whitelabel.fragments.basket;

import android.view.View;

final class BasketRowClickListener implements View.OnClickListener {
  private final BasketLineViewHolder holder;
  private BasketRowClickListener(final BasketLineViewHolder holder) { super(); this.holder = holder; }
  public static View.OnClickListener create(final BasketLineViewHolder holder) {
    return new BasketRowClickListener(
     holder
    );
  }
  @Override
  public void onClick(final View view) {
    holder.onRowClick(view);
  }
}
