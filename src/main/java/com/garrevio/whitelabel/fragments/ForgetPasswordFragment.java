/*
 * The arguments from ForgotPasswordLink carry the tab, the email to prefill and the next screen
 * class, and onCreateView reads them and styles the three fields. Each button handler shows a
 * progress message under the shared tag "passwordReset" and subscribes to its use case. Either the
 * result callback or hideProgress then closes that message with the same tag. The reset-code row
 * stays as laid out until onCodeSent receives true, and Back is always consumed here by navigating
 * back within the same tab.
 */
package com.garrevio.whitelabel.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.EditTextHelper;
import com.garrevio.whitelabel.core.ProgressMessages;
import com.garrevio.whitelabel.di.AppComponentImpl;
import com.garrevio.whitelabel.logic.usecases.user.UCUserPasswordReset;
import com.garrevio.whitelabel.logic.usecases.user.UCUserSendPasswordResetCode;
import com.garrevio.whitelabel.navigation.NavigationBuilder;

/**
 * Password reset in two steps: a reset code is sent to the email (prefilled from the arguments),
 * then the code and a new password reset it. A successful reset logs the user in and opens the
 * next screen of the arguments in the same tab. The use cases show their own error dialogs.
 */
public final class ForgetPasswordFragment extends BaseFragment {
    /**
     * These keys are shared with ForgotPasswordLink in the same package, which fills them.
     */
    static final String ARG_EMAIL = "EMAIL";
    static final String ARG_TAB = "TAB_IDX";
    static final String ARG_NEXT = "NEXT";

    @BindView(R.id.etEmail) EditText etEmail;
    @BindView(R.id.llResetCode) View llResetCode;
    @BindView(R.id.etResetCode) EditText etResetCode;
    @BindView(R.id.etNewPassword) EditText etNewPassword;

    public ProgressMessages progress;
    public UCUserSendPasswordResetCode sendResetCodeUseCase;
    public UCUserPasswordReset passwordResetUseCase;

    private int tab;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.forget_password_fragment, container, false);
        ButterKnife.bind(this, view);
        AppComponentImpl.get().inject(this);

        // getArguments() must be non-null here; a missing tab key reads as 0.
        tab = getArguments().getInt(ARG_TAB);
        etEmail.setText(getArguments().getString(ARG_EMAIL));
        applyTypeface(3, etEmail, etResetCode, etNewPassword);
        setHintColor(getResources().getInteger(R.integer.color_base_lighter), etEmail, etResetCode, etNewPassword);
        new EditTextHelper(getContext()).attach(etEmail, etResetCode, etNewPassword);
        setToolbarTitle(tab, getString(R.string.forgot_password_title));
        return view;
    }

    @OnClick(R.id.btnSendCode)
    void onSendCode() {
        // The tag must match the one used in every hideProgress call, or the message stays up.
        progress.showProgress(R.string.progress_sending_reset_code, "passwordReset");
        // The third argument, hideProgress, only closes the same tagged message, so whichever path
        // calls it leaves no progress showing.
        sendResetCodeUseCase.buildResult(etEmail.getText().toString())
                .subscribe(this::onCodeSent, true, this::hideProgress);
    }

    void onCodeSent(Boolean sent) {
        progress.hideProgress("passwordReset");
        // On false the row keeps its previous visibility, so the user can simply send a code
        // again.
        if (sent) {
            llResetCode.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.btnResetPassword)
    void onResetPassword() {
        UCUserPasswordReset.Request request = new UCUserPasswordReset.Request();
        // Only the code and the new password go in the request; empty fields are sent as empty
        // strings.
        request.resetCode = etResetCode.getText().toString();
        request.newPassword = etNewPassword.getText().toString();
        progress.showProgress(R.string.progress_resetting_password, "passwordReset");
        passwordResetUseCase.buildResult(request)
                .subscribe(this::onPasswordReset, true, this::hideProgress);
    }

    @SuppressWarnings("unchecked")
    void onPasswordReset(Boolean reset) {
        progress.hideProgress("passwordReset");
        if (reset) {
            // The unchecked cast relies on ARG_NEXT holding the Class that ForgotPasswordLink
            // stored; a missing key gives null.
            Class<? extends Fragment> next = (Class<? extends Fragment>) getArguments().getSerializable(ARG_NEXT);
            navigate(new NavigationBuilder().page(tab).clearBackStack().to(next));
        }
    }

    void hideProgress() {
        progress.hideProgress("passwordReset");
    }

    @Override
    public boolean onBackPressed() {
        // Returning true keeps the host from running its own Back handling in addition to this
        // navigation.
        navigate(new NavigationBuilder().back().page(tab));
        return true;
    }
}
