/*
 * Logs a user in through a two-step exchange. execute stamps the session token, business id and
 * registration token onto the Request and fetches a nonce. LoginNonceFunction then passes the
 * nonce to requestLogin, which posts the login, and LoginResponseFunction routes the reply to
 * processResponse. On success the member's billing details, the username (saved as the email) and
 * the password are kept in the injected CheckoutDetails. A failure returns false, sometimes after
 * scheduling an alert on the current activity.
 */
package com.garrevio.whitelabel.logic.usecases.user;

import android.support.annotation.Keep;

import com.garrevio.whitelabel.activities.BaseActivity;
import com.garrevio.whitelabel.model.delivery.CheckoutDetails;
import com.garrevio.whitelabel.di.AppComponentImpl;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.NonceResponse;
import com.garrevio.whitelabel.logic.usecases.BaseUseCase;
import com.garrevio.whitelabel.logic.usecases.JMember;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;

import javax.inject.Inject;

import rx.Single;

public final class UCUserLogin extends BaseUseCase<UCUserLogin.Request, Boolean> {
    @Inject
    CheckoutDetails userSession;

    public UCUserLogin(UseCaseDependencies dependencies) {
        super(dependencies, "login.json");
        AppComponentImpl.get().inject(this);
    }

    @Override
    public Single<Boolean> execute(final Request request) {
        request.sessionToken = sessionStore.get().getSessionToken();
        request.businessId = serverConfig.businessId;
        // This is the token UCUserRegisterGCM stores through setToken after a successful
        // registration.
        request.registerId = userSession.getToken();

        return api.getNonce(getNonceUrl())
                .flatMap(LoginNonceFunction.create(this, request))
                .map(LoginResponseFunction.create(this, request));
    }

    Single requestLogin(final Request request, NonceResponse nonce) {
        // requestLogin can only run after the nonce request completes, because the nonce is
        // written into the same Request object that is then posted.
        request.nonce = nonce.result.nonce;
        return api.userLogin(getEndpointUrl(), request);
    }

    Boolean processResponse(final Request request, final Response response) {
        onResponseReceived(response);
        // A reply that fails the version check returns false before its session token is saved or
        // any user details change.
        if (checkAppVersion(response))
            return false;
        saveSessionToken(response);

        if (response.result.status) {
            // Save the user's details
            userSession.setBillingDetails(response.result.member.billingDetails);
            // The login name is what gets stored as the email.
            userSession.setEmail(request.username);
            userSession.setPassword(request.password);

            return true;
        } else {
            // Something went wrong
            if ("Login credentials invalid".equals(response.result.message)) {
                // Show an error on the current activity
                activityProvider.getActivity().subscribe(LoginErrorAction.getInstance());
            }
            // Every failed status ends here. Only the exact, case-sensitive message "Login
            // credentials invalid" also subscribes the alert action.
            return false;
        }
    }

    // Shows the invalid credentials dialog
    static void showInvalidCredentialsAlert(BaseActivity activity) {
        activity.showAlertFromResources(com.garrevio.milanopizza.R.string.login_invalid_credentials_title,
                com.garrevio.milanopizza.R.string.login_invalid_credentials_body, null);
    }

    @Keep
    public static final class Request {
        public int businessId;
        public String sessionToken;
        public String username;
        public String password;
        public String registerId;
        public String nonce;
    }

    @Keep
    public static final class Response extends BaseResponse {
        public Result result;

        @Keep
        public static final class Result extends BaseResult {
            public JMember member;
        }
    }
}
