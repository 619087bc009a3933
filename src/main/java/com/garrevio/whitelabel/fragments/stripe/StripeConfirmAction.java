/*
 * Rx Action1 that holds the loyalty points and card captured when Pay Now was tapped. When the
 * basket refresh emits, it passes them, with the emitted value cast to Boolean, to
 * StripeFragment.onRedemptionCheck, which compares the captured points with the refreshed basket.
 */
package com.garrevio.whitelabel.fragments.stripe;

import com.garrevio.whitelabel.basket.LoyaltyPoints;
import com.stripe.android.model.Card;

import rx.functions.Action1;

final class StripeConfirmAction implements Action1 {
  private final StripeFragment fragment;

  private final LoyaltyPoints points;

  private final Card card;

  private StripeConfirmAction(StripeFragment fragment, LoyaltyPoints points, Card card) {
    this.fragment = fragment;
    this.points = points;
    this.card = card;
  }

  public static Action1 create(StripeFragment fragment, LoyaltyPoints points, Card card) {
    return new StripeConfirmAction(fragment, points, card);
  }

  @Override
  public void call(Object value) {
    fragment.onRedemptionCheck(points, card, (Boolean) value);
  }
}
