/*
 * View.OnTouchListener set on the fragment's root view in onViewCreated. Each touch hides the soft
 * keyboard through StripeFragment.hideKeyboard, whose false result lets the touch continue to
 * other handlers.
 */
package com.garrevio.whitelabel.fragments.stripe;

import android.view.MotionEvent;
import android.view.View;

final class StripeFragmentTouchListener implements View.OnTouchListener {
  private final StripeFragment fragment;

  private StripeFragmentTouchListener(StripeFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnTouchListener create(StripeFragment fragment) {
    return new StripeFragmentTouchListener(fragment);
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    return fragment.hideKeyboard(view, event);
  }
}
