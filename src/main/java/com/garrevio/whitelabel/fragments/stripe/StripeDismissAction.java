/*
 * Rx Action0 that calls StripeFragment.dismissProgress. The fragment passes it as the last
 * argument when it subscribes to the basket refresh in onPayNow.
 */
package com.garrevio.whitelabel.fragments.stripe;

import rx.functions.Action0;

final class StripeDismissAction implements Action0 {
  private final StripeFragment fragment;

  private StripeDismissAction(StripeFragment fragment) {
    this.fragment = fragment;
  }

  public static Action0 create(StripeFragment fragment) {
    return new StripeDismissAction(fragment);
  }

  @Override
  public void call() {
    fragment.dismissProgress();
  }
}
