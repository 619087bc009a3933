/*
 * Binds StripeFragment's views with ButterKnife. The constructor looks up tvTotalCost and
 * cardInputWidget and fails if either is missing or of another type. It wires the cbPayNow view to
 * onPayNow through a debouncing click listener that drops rapid repeat taps.
 */
package com.garrevio.whitelabel.fragments.stripe;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.garrevio.milanopizza.R;
import com.stripe.android.view.CardInputWidget;

public final class StripeFragment_ViewBinding implements Unbinder {
  private StripeFragment target;

  private View viewPayNow;

  public StripeFragment_ViewBinding(final StripeFragment target, View source) {
    this.target = target;

    View view;
    target.tvTotalCost = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTotalCost, "field 'tvTotalCost'", TextView.class);
    target.cardInputWidget = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.cardInputWidget, "field 'cardInputWidget'", CardInputWidget.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.cbPayNow, "method 'onPayNow'");
    viewPayNow = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPayNow();
      }
    });
  }

  /**
   * unbind clears only the target field, and the views stay assigned on the fragment.
   */
  @Override public void unbind() { target = null; }
}
