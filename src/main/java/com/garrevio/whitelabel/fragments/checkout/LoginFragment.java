/*
 * Checkout login screen: the user either logs in with email and password through the login use
 * case or continues as a guest, and both paths end on UserDetailsFragment on checkout page 1.
 * After a successful login the back stack is cleared and rooted at BasketFragment, so back from
 * the details screen does not return here; the guest path keeps this fragment on the stack. When
 * member registration is forced, only the wording of the guest section changes. The "login" key
 * ties the progress dialog shown for a login to the handlers that hide it.
 */
package com.garrevio.whitelabel.fragments.checkout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.AppTheme;
import com.garrevio.whitelabel.EditTextHelper;
import com.garrevio.whitelabel.core.ProgressMessages;
import com.garrevio.whitelabel.di.AppComponentImpl;
import com.garrevio.whitelabel.fragments.BaseFragment;
import com.garrevio.whitelabel.fragments.ForgotPasswordLink;
import com.garrevio.whitelabel.fragments.basket.BasketFragment;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogin;
import com.garrevio.whitelabel.business.BusinessProfile;
import com.garrevio.whitelabel.navigation.NavigationBuilder;

public final class LoginFragment extends BaseFragment {
    @BindView(R.id.btnContinueAsGuest)
    Button btnContinueAsGuest;
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.tvForgotPassword)
    TextView tvForgotPassword;
    @BindView(R.id.tvGuestCheckoutDescription)
    TextView tvGuestCheckoutDescription;
    @BindView(R.id.tvGuestCheckoutTitle)
    TextView tvGuestCheckoutTitle;
    /**
     * Package-private fields set by the inject call in onCreateView; they are null until then.
     */
    AppTheme theme;
    BusinessProfile config;
    private ForgotPasswordLink forgotPasswordNavigator;
    AnalyticsTracker analytics;
    ProgressMessages progressDialog;
    UCUserLogin loginUseCase;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.checkout_login_fragment, container, false);
        ButterKnife.bind(this, view);
        AppComponentImpl.get().inject(this);
        applyTypeface(3, new TextView[]{this.etEmail, this.etPassword});
        setHintColor(getResources().getInteger(R.integer.color_base_lighter), new EditText[]{this.etEmail, this.etPassword});
        new EditTextHelper(getContext()).attach(this.etEmail, this.etPassword);
        // colorLink.get() must not be null, or unboxing it throws NullPointerException.
        this.tvForgotPassword.setTextColor(this.theme.colorLink.get());
        setToolbarTitle(1, getString(R.string.login_fragment_title));
        // Only the texts change; the button still runs onContinueAsGuest and the same navigation.
        if (this.config.forceMemberRegistration) {
            this.tvGuestCheckoutTitle.setText(R.string.login_fragment_new_customer_checkout);
            this.tvGuestCheckoutDescription.setText(R.string.login_fragment_new_customer_checkout_description);
            this.btnContinueAsGuest.setText(R.string.login_fragment_new_customer_checkout_continue);
        }
        // Built after injection and held so that onForgotPassword can reuse it.
        this.forgotPasswordNavigator = new ForgotPasswordLink(this, 1, UserDetailsFragment.class);
        this.analytics.trackScreen("User Profile");
        return view;
    }

    @OnClick({R.id.btnContinueAsGuest})
    void onContinueAsGuest() {
        this.analytics.trackAction("checkout_continue_as_guest");
        navigateAfterLogin(false);
    }

    /**
     * With popStack true, the back stack is cleared and rooted at BasketFragment; with false,
     * navigation records this fragment as the origin so back returns here.
     */
    private void navigateAfterLogin(boolean popStack) {
        NavigationBuilder navigationBuilder = new NavigationBuilder();
        if (popStack) {
            navigationBuilder.clearBackStack();
            navigationBuilder.setRoot(BasketFragment.class);
        } else {
            navigationBuilder.from(this);
        }
        navigationBuilder.page(1);
        navigationBuilder.to(UserDetailsFragment.class);
        navigate(navigationBuilder);
    }

    @OnClick({R.id.cbLogin})
    void onLogin() {
        String username = this.etEmail.getText().toString();
        String password = this.etPassword.getText().toString();
        // Both fields must be non-empty, with no trimming, so a password of only spaces is sent as
        // typed.
        if (username.length() <= 0 || password.length() <= 0) {
            showAlertFromResources(R.string.login_fragment_info_empty_fields_title, R.string.login_fragment_info_empty_fields_message);
        } else {
            UCUserLogin.Request request = new UCUserLogin.Request();
            request.username = username;
            request.password = password;
            // The request is subscribed before the "login" progress is shown; onLoginResult and
            // hideProgress are the package-private methods that clear it.
            this.loginUseCase.buildResult(request).subscribe(LoginResultAction.create(this), true, LoginErrorAction.create(this));
            this.progressDialog.showProgress(R.string.progress_login, "login");
        }
        // The analytics action fires even when the empty-fields alert was shown.
        this.analytics.trackAction("checkout_login");
    }

    /**
     * The progress is hidden on both outcomes; a false result stays on this screen with no alert
     * here.
     */
    void onLoginResult(Boolean loggedIn) {
        this.progressDialog.hideProgress("login");
        if (loggedIn) {
            navigateAfterLogin(true);
        }
    }

    void hideProgress() {
        this.progressDialog.hideProgress("login");
    }

    @OnClick({R.id.tvForgotPassword})
    void onForgotPassword() {
        this.forgotPasswordNavigator.openForgotPassword(this.etEmail);
        this.analytics.trackAction("checkout_forgotten_password");
    }

    @Override
    public boolean onBackPressed() {
        // Back is handled locally by navigating back on page 1, and returning true reports it as
        // handled.
        navigate(new NavigationBuilder().back().page(1));
        return true;
    }
}
