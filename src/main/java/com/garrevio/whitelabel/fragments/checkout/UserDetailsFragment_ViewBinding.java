/*
 * Fills the user details fragment's fields from the inflated layout and hooks up its handlers.
 * Logout, continue and the register text get debounced click listeners, and the register checkbox
 * gets a checked-change listener. Butter Knife's bind call in the fragment constructs this
 * binding, so the view fields are set before onCreateView reads them. Every lookup is required, so
 * a missing id throws during construction.
 */
package com.garrevio.whitelabel.fragments.checkout;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrevio.milanopizza.R;

public final class UserDetailsFragment_ViewBinding implements Unbinder {
  private UserDetailsFragment target;

  private View viewLogout;

  private View viewContinue;

  private View viewRegister;

  private View viewRegisterText;

  public UserDetailsFragment_ViewBinding(final UserDetailsFragment target, View source) {
    this.target = target;

    View view;
    // The logout button is fetched once as a View, cast to Button for the field, and that same
    // instance receives the listener.
    view = Utils.findRequiredView(source, R.id.cbLogout, "field 'logout' and method 'onLogout'");
    target.logout = Utils.castView(view, R.id.cbLogout, "field 'logout'", Button.class);
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onLogout();
      }
    });
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.etFirstName, "field 'etFirstName'", EditText.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.etLastName, "field 'etLastName'", EditText.class);
    target.etAddress1 = Utils.findRequiredViewAsType(source, R.id.etAddress1, "field 'etAddress1'", EditText.class);
    target.etAddress2 = Utils.findRequiredViewAsType(source, R.id.etAddress2, "field 'etAddress2'", EditText.class);
    target.etTown = Utils.findRequiredViewAsType(source, R.id.etTown, "field 'etTown'", EditText.class);
    target.etPostCode = Utils.findRequiredViewAsType(source, R.id.etPostCode, "field 'etPostCode'", EditText.class);
    target.etTelephone = Utils.findRequiredViewAsType(source, R.id.etTelephone, "field 'etTelephone'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.registrationCheckBoxLayout = Utils.findRequiredView(source, R.id.llCheckBox, "field 'registrationCheckBoxLayout'");
    view = Utils.findRequiredView(source, R.id.cbRegister, "field 'registrationCheckBox' and method 'onRegistrationCheckedChange'");
    target.registrationCheckBox = Utils.castView(view, R.id.cbRegister, "field 'registrationCheckBox'", CheckBox.class);
    viewRegister = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onRegistrationCheckedChange(isChecked);
      }
    });
    // The password row and both password fields are bound even when hidden, because the fragment's
    // formFields array includes them.
    target.registerPasswordLayout = Utils.findRequiredView(source, R.id.llRegisterPassword, "field 'registerPasswordLayout'");
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.etVerifyPassword = Utils.findRequiredViewAsType(source, R.id.etVerifyPassword, "field 'etVerifyPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cbContinue, "field 'btnContinue' and method 'onContinue'");
    target.btnContinue = Utils.castView(view, R.id.cbContinue, "field 'btnContinue'", Button.class);
    viewContinue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onContinue();
      }
    });
    // The register text has only a handler; the fragment keeps no field for it.
    view = Utils.findRequiredView(source, R.id.tvRegister, "method 'onTapOnRegisterText'");
    viewRegisterText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTapOnRegisterText();
      }
    });
  }

  /**
   * Clears this binding's reference to the fragment.
   */
  @Override public void unbind() { target = null; }
}
