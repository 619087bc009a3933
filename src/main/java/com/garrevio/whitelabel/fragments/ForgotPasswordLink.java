/*
 * Each login form builds one of these with its fragment, tab and next screen, then calls
 * openForgotPassword from the link's click. The method packs the three arguments that
 * ForgetPasswordFragment reads and navigates from the form to that screen within the same tab.
 */
package com.garrevio.whitelabel.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.garrevio.whitelabel.navigation.NavigationBuilder;

/**
 * The "forgot password" link of a login form: opens ForgetPasswordFragment in the form's tab with
 * the email typed so far. After a successful reset that screen goes on to the given next screen.
 */
public final class ForgotPasswordLink {
    private final BaseFragment fragment;
    private final int tab;
    private final Class<? extends Fragment> next;

    public ForgotPasswordLink(BaseFragment fragment, int tab, Class<? extends Fragment> next) {
        this.fragment = fragment;
        this.tab = tab;
        this.next = next;
    }

    public void openForgotPassword(EditText email) {
        Bundle arguments = new Bundle();
        // The email is read when the link is tapped, so an empty field gives an empty prefill.
        arguments.putString(ForgetPasswordFragment.ARG_EMAIL, email.getText().toString());
        arguments.putInt(ForgetPasswordFragment.ARG_TAB, tab);
        arguments.putSerializable(ForgetPasswordFragment.ARG_NEXT, next);
        fragment.navigate(new NavigationBuilder().page(tab).from(fragment).setArguments(arguments).to(ForgetPasswordFragment.class));
    }
}
