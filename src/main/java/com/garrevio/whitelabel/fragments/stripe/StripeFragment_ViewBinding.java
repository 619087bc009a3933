package com.garrevio.whitelabel.fragments.stripe;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.garrevio.milanopizza.R;
import com.stripe.android.view.CardInputWidget;

public final class StripeFragment_ViewBinding implements Unbinder {
  private StripeFragment target;

  private View viewPayNow;

  /**
   * Binds the total text and the card widget, and sends clicks on cbPayNow to onPayNow. The
   * clicked view is kept in viewPayNow.
   */
  public StripeFragment_ViewBinding(final StripeFragment target, View source) {
    this.target = target;

    View view;
    target.tvTotalCost = butterknife.a.b_2.a(source, R.id.tvTotalCost, "field 'tvTotalCost'", TextView.class);
    target.cardInputWidget = butterknife.a.b_2.a(source, R.id.cardInputWidget, "field 'cardInputWidget'", CardInputWidget.class);
    view = butterknife.a.b_2.a(source, R.id.cbPayNow, "method 'onPayNow'");
    viewPayNow = view;
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View clicked) {
        target.onPayNow();
      }
    });
  }
}
