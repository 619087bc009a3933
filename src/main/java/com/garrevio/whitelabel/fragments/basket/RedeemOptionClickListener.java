/*
 * Turns a tap on one redeem option into a call on BasketFragment, so each option gets its own
 * listener instance, built through create.
 */
package com.garrevio.whitelabel.fragments.basket;

import android.view.View;

/**
 * The redeem option is fixed when the listener is made. Each tap passes that option and the
 * clicked view to redeemLoyaltyPoints.
 */
final class RedeemOptionClickListener implements View.OnClickListener {
  private final BasketFragment fragment;
  private final BasketFragment.RedeemOption action;
  private RedeemOptionClickListener(final BasketFragment fragment, final BasketFragment.RedeemOption action) { super(); this.fragment = fragment; this.action = action; }
  /**
   * Each call returns a new listener. Nothing is cached, so two calls with the same option give
   * two distinct objects.
   */
  public static View.OnClickListener create(final BasketFragment fragment,
      final BasketFragment.RedeemOption action) {
    return new RedeemOptionClickListener(
     fragment, 
     action
    );
  }
  @Override
  public void onClick(final View view) {
    // The view passed on is the one Android hands to onClick, which is the view this listener was
    // set on.
    fragment.redeemLoyaltyPoints(action, view);
  }
}
