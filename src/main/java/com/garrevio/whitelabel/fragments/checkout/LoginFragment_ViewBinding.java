/*
 * Connects the login fragment to its layout. Each required view is looked up by id in the inflated
 * source and written into the matching fragment field. Three of them get click listeners that
 * forward to the fragment's continue-as-guest, forgot-password and login handlers, and this
 * binding also keeps those three views. Every lookup is required, so construction must happen on a
 * fully inflated layout.
 */
package com.garrevio.whitelabel.fragments.checkout;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrevio.milanopizza.R;

public final class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  private View viewContinueAsGuest;

  private View viewForgotPassword;

  private View viewLogin;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    target.tvGuestCheckoutTitle = Utils.findRequiredViewAsType(source, R.id.tvGuestCheckoutTitle, "field 'tvGuestCheckoutTitle'", TextView.class);
    target.tvGuestCheckoutDescription = Utils.findRequiredViewAsType(source, R.id.tvGuestCheckoutDescription, "field 'tvGuestCheckoutDescription'", TextView.class);
    // Fetched as a plain View first so the same instance can take the listener, then cast to
    // Button for the field. Butter Knife's required lookups throw if the id is absent, quoting
    // this description string.
    view = Utils.findRequiredView(source, R.id.btnContinueAsGuest, "field 'btnContinueAsGuest' and method 'onContinueAsGuest'");
    target.btnContinueAsGuest = Utils.castView(view, R.id.btnContinueAsGuest, "field 'btnContinueAsGuest'", Button.class);
    viewContinueAsGuest = view;
    // Butter Knife's debouncing listener drops clicks that arrive before it re-enables, so a fast
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onContinueAsGuest();
      }
    });
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvForgotPassword, "field 'tvForgotPassword' and method 'onForgotPassword'");
    target.tvForgotPassword = Utils.castView(view, R.id.tvForgotPassword, "field 'tvForgotPassword'", TextView.class);
    viewForgotPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onForgotPassword();
      }
    });
    // The login button has no field in the fragment; only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.cbLogin, "method 'onLogin'");
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onLogin();
      }
    });
  }

  @Override public void unbind() { target = null; }
}
