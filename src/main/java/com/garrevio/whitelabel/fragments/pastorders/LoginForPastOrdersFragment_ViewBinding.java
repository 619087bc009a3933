/*
 * Binds LoginForPastOrdersFragment to its layout. The constructor looks up the two input fields
 * and the forgot-password text by id, stores them on the fragment and sets click listeners that
 * call onForgotPassword and onLogin. unbind later clears those fields and listeners.
 */
package com.garrevio.whitelabel.fragments.pastorders;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.garrevio.milanopizza.R;

public final class LoginForPastOrdersFragment_ViewBinding implements Unbinder {
    private LoginForPastOrdersFragment target;

    private View loginView;

    private View forgotPasswordView;

    public LoginForPastOrdersFragment_ViewBinding(final LoginForPastOrdersFragment target, View source) {
        this.target = target;

        View view;
        // The findRequired helpers throw when the id is absent from source, so a layout missing
        // any of these views fails at bind time.
        target.etEmail = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
        target.etPassword = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
        // The forgot-password view is both a bound field and a click target, so it is found once,
        // cast for the field and kept for unbind.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.tvForgotPassword, "field 'tvForgotPassword' and method 'onForgotPassword'");
        target.tvForgotPassword = butterknife.internal.Utils.castView(view, R.id.tvForgotPassword, "field 'tvForgotPassword'", TextView.class);
        this.forgotPasswordView = view;
        // The debouncing listener drops a click that follows another too closely, so one tap does
        // not run onLogin or onForgotPassword twice.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onForgotPassword();
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.cbLogin, "method 'onLogin'");
        this.loginView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onLogin();
            }
        });
    }

    @Override
    public void unbind() {
        final LoginForPastOrdersFragment target = this.target;
        // A second unbind throws, since target is set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etEmail = null;
        target.etPassword = null;
        target.tvForgotPassword = null;

        this.forgotPasswordView.setOnClickListener(null);
        this.forgotPasswordView = null;
        this.loginView.setOnClickListener(null);
        this.loginView = null;
    }
}
