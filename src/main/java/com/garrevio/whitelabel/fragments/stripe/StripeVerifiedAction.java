/*
 * Rx Action1 that casts each emitted verification result to Boolean and hands it to
 * StripeFragment.onPaymentVerified, which opens the order-complete page only for true.
 */
package com.garrevio.whitelabel.fragments.stripe;

import rx.functions.Action1;

final class StripeVerifiedAction implements Action1 {
  private final StripeFragment fragment;

  private StripeVerifiedAction(StripeFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(StripeFragment fragment) {
    return new StripeVerifiedAction(fragment);
  }

  @Override
  public void call(Object value) {
    fragment.onPaymentVerified((Boolean) value);
  }
}
