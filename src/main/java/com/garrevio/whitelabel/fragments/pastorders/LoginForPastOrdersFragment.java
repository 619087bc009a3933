/*
 * Lets a signed-out user log in before viewing past orders. onCreateView binds views, injects
 * dependencies, styles the fields and builds the forgot-password link. Tapping login checks both
 * fields, shows a progress message and starts the UCUserLogin request. That request's own
 * callbacks only hide the progress message. Moving on to MyOrdersFragment happens when the login
 * status from CheckoutDetails, watched from onResume, reports true.
 */
package com.garrevio.whitelabel.fragments.pastorders;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.AppTheme;
import com.garrevio.whitelabel.EditTextHelper;
import com.garrevio.whitelabel.core.ProgressMessages;
import com.garrevio.whitelabel.model.delivery.CheckoutDetails;
import com.garrevio.whitelabel.di.AppComponentImpl;
import com.garrevio.whitelabel.fragments.BaseFragment;
import com.garrevio.whitelabel.fragments.ForgotPasswordLink;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogin;
import com.garrevio.whitelabel.navigation.NavigationBuilder;

public final class LoginForPastOrdersFragment extends BaseFragment {

    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.tvForgotPassword)
    TextView tvForgotPassword;

    @Inject
    ProgressMessages            progressManager;
    @Inject
    AppTheme         theme;
    @Inject
    CheckoutDetails      dataStore;
    @Inject
    UCUserLogin          userLogin;
    @Inject
    AnalyticsTracker    analytics;

    /**
     * Built in onCreateView from this fragment and MyOrdersFragment.class; onForgotPassword uses
     * it, so it is only set once the view exists.
     */
    private ForgotPasswordLink forgotPasswordNavigator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View layoutView = inflater.inflate(R.layout.past_login_fragment, container, false);

        // Binding fills etEmail, etPassword and tvForgotPassword, and every styling call below
        // reads them, so it must come first.
        ButterKnife.bind(this,layoutView);
        // Injection must run before theme and analytics are read below.
        AppComponentImpl.get().inject(this);

        applyTypeface(3, new TextView[]{etEmail, etPassword});

        setHintColor(getResources().getInteger(R.integer.color_base_lighter), new EditText[]{etEmail, etPassword});

        new EditTextHelper(getContext())
                .attach(etEmail, etPassword);

        tvForgotPassword.setTextColor(theme.accentColor.get());

        forgotPasswordNavigator = new ForgotPasswordLink(this, 2, MyOrdersFragment.class);

        this.analytics.trackScreen("Login for Past Orders");

        return layoutView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Every login status value goes to onLoginResult, and only a true value leads on, so a
        // successful login from this screen reaches the orders list through this subscription.
        subscriptions.add(dataStore.observeLoginStatus()
                .subscribe(this::onLoginResult)
        );
    }

    void onLoginResult(Boolean result) {

        if (result) {
            navigateToMyOrders();
        }
    }

    @OnClick(R.id.cbLogin)
    void onLogin() {
        // Grab the values from the fields
        if (etEmail.getText().length() > 0 && etPassword.getText().length() > 0) {
            // Fire off to an asynchronous login request
            final UCUserLogin.Request request = new UCUserLogin.Request();

            request.username = etEmail.getText().toString();
            request.password = etPassword.getText().toString();

            // The tag "login" ties this progress message to the hideProgress calls in both the
            // success and the failure callback.
            progressManager.showProgress(R.string.progress_login, "login");
            userLogin.buildResult(request)
                    .subscribe(this::onLoginRequestResult,true,
                           this::onLoginFailed);

        } else {
            showAlertFromResources(R.string.login_fragment_info_empty_fields_title,
                    R.string.login_fragment_info_empty_fields_message);
        }
        this.analytics.trackEvent("past_orders_login");
    }


    /**
     * The Boolean is not read here; navigation follows from onLoginResult instead.
     */
    void onLoginRequestResult(Boolean result) {
        progressManager.hideProgress("login");
    }

    void onLoginFailed() {
        progressManager.hideProgress("login");
    }

    private void navigateToMyOrders() {
        navigate(new NavigationBuilder()
                .page(2)
                .clearBackStack()
                .to(MyOrdersFragment.class));
    }

    @OnClick(R.id.tvForgotPassword)
    void onForgotPassword() {
        // Get the email string and switch to the the forgot password page
        forgotPasswordNavigator.openForgotPassword(etEmail);
        this.analytics.trackEvent("past_orders_forgotten_password");
    }
}
