/*
 * Completes a password reset using a reset code and new password supplied by the caller. execute
 * adds the session token and fetches a nonce. PasswordResetNonceFunction passes the nonce to
 * requestReset, which stamps it, calls onRequestPrepared and posts the reset;
 * PasswordResetResponseFunction then routes the reply to processResponse. Success saves the
 * returned billing details and the new password into CheckoutDetails. Failure shows a dialog
 * chosen by the server message and clears the stored email.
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

public final class UCUserPasswordReset extends BaseUseCase<UCUserPasswordReset.Request, Boolean> {
    @Inject
    CheckoutDetails userSession;

    public UCUserPasswordReset(UseCaseDependencies dependencies) {
        super(dependencies, "passwordReset.json");
        AppComponentImpl.get().inject(this);
    }

    @Override
    public Single<Boolean> execute(final Request request) {
        // Only the session token is added, since this Request type has no business id field.
        request.sessionToken = sessionStore.get().getSessionToken();

        return api.getNonce(getNonceUrl())
                .flatMap(PasswordResetNonceFunction.create(this, request))
                .map(PasswordResetResponseFunction.create(this, request));
    }

    Single requestReset(final Request request, NonceResponse nonce) {
        request.nonce = nonce.result.nonce;

        // This is called here rather than in execute, so the prepared request already carries the
        // nonce.
        onRequestPrepared(request);

        return api.userPasswordReset(getEndpointUrl(), request);
    }

    Boolean processResponse(final Request request, final Response response) {
        onResponseReceived(response);
        // A reply that trips the version check returns false before any of the failure handling
        // below runs, so the stored email is kept.
        if (checkAppVersion(response))
            return false;
        saveSessionToken(response);

        if (response.result.status) {
            // Save the user's credentials
            userSession.setBillingDetails(response.result.member.billingDetails);
            // The new password is taken from the request, not from the reply.
            userSession.setPassword(request.newPassword);

            return true;
        } else {
            // Something went wrong

            String error = response.result.message;

            // These are exact, case-sensitive codes. Any other message shows no dialog but still
            // clears the email.
            if ("INVALIDPASSWORD".equals(error)) {
                activityProvider.getActivity().subscribe(PasswordResetErrorAction.getInstance());
            } else if ("INVALIDRESETCODE".equals(error)) {
                activityProvider.getActivity().subscribe(PasswordResetCodeErrorAction.getInstance());
            }

            // If the reset failed, clear the email address
            userSession.setEmail(null);

            // Every failed status reaches here with the email already set to null, so the address
            // UCUserSendPasswordResetCode saved is dropped even when no dialog was shown.
            return false;
        }
    }

    // Shows the invalid password dialog
    static void showInvalidPasswordAlert(BaseActivity activity) {
        activity.showAlertFromResources(com.garrevio.milanopizza.R.string.forgot_password_error_invalid_password_title,
                com.garrevio.milanopizza.R.string.forgot_password_error_invalid_password_body, null);
    }

    // Shows the invalid reset code dialog
    static void showInvalidResetCodeAlert(BaseActivity activity) {
        activity.showAlertFromResources(com.garrevio.milanopizza.R.string.forgot_password_error_invalid_reset_title,
                com.garrevio.milanopizza.R.string.forgot_password_error_invalid_reset_body, null);
    }

    @Keep
    public static final class Request {
        public String sessionToken;

        /**
         * resetCode and newPassword must be filled by the caller before execute; sessionToken and
         * nonce are filled by this class.
         */
        public String resetCode;
        public String newPassword;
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
