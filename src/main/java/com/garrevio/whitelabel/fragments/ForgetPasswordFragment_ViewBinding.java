/*
 * The constructor takes the fragment and its root view, finds each view by id and assigns the
 * fragment's bound fields. It also sets click listeners that call onSendCode and onResetPassword.
 * The two button views are kept only so unbind can remove those listeners again. unbind clears
 * everything the constructor set and may run only once.
 */
package com.garrevio.whitelabel.fragments;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrevio.milanopizza.R;

/**
 * Binds ForgetPasswordFragment's views by id and wires its two buttons.
 */
public final class ForgetPasswordFragment_ViewBinding implements Unbinder {
  private ForgetPasswordFragment target;

  private View viewSendCode;

  private View viewResetPassword;

  public ForgetPasswordFragment_ViewBinding(final ForgetPasswordFragment target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view makes the lookup throw, and the description string names the
    // field in that error.
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.llResetCode = Utils.findRequiredView(source, R.id.llResetCode, "field 'llResetCode'");
    target.etResetCode = Utils.findRequiredViewAsType(source, R.id.etResetCode, "field 'etResetCode'", EditText.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.etNewPassword, "field 'etNewPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSendCode, "method 'onSendCode'");
    viewSendCode = view;
    // The debouncing listener ignores a click that arrives before the previous click's re-enable
    // post has run, so a double tap calls onSendCode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSendCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnResetPassword, "method 'onResetPassword'");
    viewResetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onResetPassword();
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPasswordFragment target = this.target;
    // A second unbind call throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmail = null;
    target.llResetCode = null;
    target.etResetCode = null;
    target.etNewPassword = null;

    // Removing the listeners drops their references to the fragment held through the button views.
    viewSendCode.setOnClickListener(null);
    viewSendCode = null;
    viewResetPassword.setOnClickListener(null);
    viewResetPassword = null;
  }
}
