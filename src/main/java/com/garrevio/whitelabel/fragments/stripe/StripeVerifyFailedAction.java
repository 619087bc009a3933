/*
 * Rx Action0 passed as the last argument of the payment-verification subscription. It calls
 * StripeFragment.onVerifyFailed, which only hides the "stripe" progress.
 */
package com.garrevio.whitelabel.fragments.stripe;

import rx.functions.Action0;

final class StripeVerifyFailedAction implements Action0 {
  private final StripeFragment fragment;

  private StripeVerifyFailedAction(StripeFragment fragment) {
    this.fragment = fragment;
  }

  public static Action0 create(StripeFragment fragment) {
    return new StripeVerifyFailedAction(fragment);
  }

  @Override
  public void call() {
    fragment.onVerifyFailed();
  }
}
