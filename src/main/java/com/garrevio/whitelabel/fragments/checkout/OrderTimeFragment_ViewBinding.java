/*
 * Connects the order time fragment to its layout. Each view is fetched by id from the inflated
 * source and written into the matching fragment field. The date picker row, the four payment
 * buttons and the time period row also get debounced click listeners that call the fragment's
 * handlers, and this binding keeps references to those clickable views. Because every lookup is
 * required, a layout missing any of these ids fails while this binding is being constructed.
 */
package com.garrevio.whitelabel.fragments.checkout;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrevio.milanopizza.R;

public final class OrderTimeFragment_ViewBinding implements Unbinder {
  private OrderTimeFragment target;

  private View viewDatePicker;

  private View viewPayWithStripe;

  private View viewPayLoyaltyPoints;

  private View viewPayCash;

  private View viewPayPal;

  private View viewTimePeriod;

  public OrderTimeFragment_ViewBinding(final OrderTimeFragment target, View source) {
    this.target = target;

    View view;
    // The date picker row is stored as a plain View because no cast is requested, and the same
    // instance takes the listener.
    view = Utils.findRequiredView(source, R.id.llDatePicker, "field 'llDatePicker' and method 'onDatePickerTapped'");
    target.llDatePicker = view;
    viewDatePicker = view;
    // The debouncing listener ignores clicks that arrive before it re-enables, so a quick double
    // tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDatePickerTapped();
      }
    });
    target.divDatePicker = Utils.findRequiredView(source, R.id.divDatePicker, "field 'divDatePicker'");
    target.tvSelectedDate = Utils.findRequiredViewAsType(source, R.id.tvSelectedDate, "field 'tvSelectedDate'", TextView.class);
    target.tvSelectTime = Utils.findRequiredViewAsType(source, R.id.tvSelectTime, "field 'tvSelectTime'", TextView.class);
    target.tvTimePeriod = Utils.findRequiredViewAsType(source, R.id.tvTimePeriod, "field 'tvTimePeriod'", TextView.class);
    target.etAdditionalInformation = Utils.findRequiredViewAsType(source, R.id.etAdditionalInformation, "field 'etAdditionalInformation'", EditText.class);
    target.llButtonLayout = Utils.findRequiredViewAsType(source, R.id.llButtonLayout, "field 'llButtonLayout'", LinearLayout.class);
    target.llPaypalImages = Utils.findRequiredView(source, R.id.llPaypalImages, "field 'llPaypalImages'");
    // The PayPal button's id differs from its field name. The description string given to each
    // lookup names the field and method, and it appears only in the error thrown when the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.bPayPal, "field 'paypalButton' and method 'onPayWithPayPal'");
    target.paypalButton = Utils.castView(view, R.id.bPayPal, "field 'paypalButton'", Button.class);
    viewPayPal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPayWithPayPal();
      }
    });
    view = Utils.findRequiredView(source, R.id.bPayCash, "field 'cashButton' and method 'onPayWithCash'");
    target.cashButton = Utils.castView(view, R.id.bPayCash, "field 'cashButton'", Button.class);
    viewPayCash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPayWithCash();
      }
    });
    // Like the PayPal image row, the Stripe card image row is bound as a plain View with no click
    // handler.
    target.stripeCardImagesLayout = Utils.findRequiredView(source, R.id.llStripeCardImages, "field 'stripeCardImagesLayout'");
    view = Utils.findRequiredView(source, R.id.bPayWithStripe, "field 'stripeButton' and method 'onPayWithStripe'");
    target.stripeButton = Utils.castView(view, R.id.bPayWithStripe, "field 'stripeButton'", Button.class);
    viewPayWithStripe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPayWithStripe();
      }
    });
    view = Utils.findRequiredView(source, R.id.bPayLoyaltyPoints, "field 'bPayLoyaltyPoints' and method 'onPayWithLoyaltyPoints'");
    target.bPayLoyaltyPoints = Utils.castView(view, R.id.bPayLoyaltyPoints, "field 'bPayLoyaltyPoints'", Button.class);
    viewPayLoyaltyPoints = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPayWithLoyaltyPoints();
      }
    });
    target.cbAllowSubstitutions = Utils.findRequiredViewAsType(source, R.id.cbAllowSubstitutions, "field 'cbAllowSubstitutions'", CheckBox.class);
    // The time period row has a handler but no fragment field, so the fragment only sees taps on
    // it through onTimePeriodTapped.
    view = Utils.findRequiredView(source, R.id.llTimePeriod, "method 'onTimePeriodTapped'");
    viewTimePeriod = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTimePeriodTapped();
      }
    });
  }

  /**
   * Clears this binding's reference to the fragment; the fragment fields assigned above keep their
   * views.
   */
  @Override public void unbind() { target = null; }
}
