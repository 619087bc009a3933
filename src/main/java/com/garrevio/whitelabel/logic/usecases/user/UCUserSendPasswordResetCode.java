/*
 * Asks the server to send a password reset code to an email address. execute builds a Request with
 * that address, the session token and the business id, then fetches a nonce.
 * SendResetCodeNonceFunction passes the nonce to requestResetCode, which stamps it and posts;
 * SendResetCodeResponseFunction routes the reply to processResponse. A true status saves the
 * address in CheckoutDetails, and UCUserPasswordReset later clears it if a reset fails. The exact
 * message INVALIDEMAIL schedules the unknown email dialog.
 */
package com.garrevio.whitelabel.logic.usecases.user;

import android.support.annotation.Keep;

import com.garrevio.whitelabel.activities.BaseActivity;
import com.garrevio.whitelabel.business.BusinessProfile;
import com.garrevio.whitelabel.model.delivery.CheckoutDetails;
import com.garrevio.whitelabel.di.AppComponentImpl;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.NonceResponse;
import com.garrevio.whitelabel.logic.usecases.BaseUseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;

import javax.inject.Inject;

import rx.Single;

public final class UCUserSendPasswordResetCode extends BaseUseCase<String, Boolean> {
    @Inject
    CheckoutDetails userSession;
    @Inject
    BusinessProfile storeConfig;

    public UCUserSendPasswordResetCode(UseCaseDependencies dependencies) {
        super(dependencies, "sendPasswordResetCode.json");
        AppComponentImpl.get().inject(this);
    }

    @Override
    public Single<Boolean> execute(final String email) {
        final Request request = new Request();

        // The email is sent in the username field.
        request.username = email;

        request.sessionToken = sessionStore.get().getSessionToken();
        request.businessId = storeConfig.businessId;

        return api.getNonce(getNonceUrl())
                .flatMap(SendResetCodeNonceFunction.create(this, request))
                .map(SendResetCodeResponseFunction.create(this, request));
    }

    Single requestResetCode(final Request request, NonceResponse nonce) {
        // The nonce is written into the same Request before it is posted, so this must run after
        // getNonce emits.
        request.nonce = nonce.result.nonce;

        return api.userSendPasswordResetCode(getEndpointUrl(), request);
    }

    Boolean processResponse(final Request request, final Response response) {
        onResponseReceived(response);
        // Version-check failures return false before the token is saved or the email is touched.
        if (checkAppVersion(response))
            return false;
        saveSessionToken(response);

        if (response.result.status) {
            // Save the user's email
            userSession.setEmail(request.username);

            return true;
        } else {
            // Something went wrong
            if ("INVALIDEMAIL".equals(response.result.message)) {
                // Show an error on the current activity
                activityProvider.getActivity().subscribe(SendResetCodeErrorAction.getInstance());
            }
            // Any other failure message returns false with no dialog. Unlike a failed reset, this
            // leaves the stored email unchanged.
            return false;
        }
    }

    // Shows the unknown email dialog
    static void showUnknownEmailAlert(BaseActivity activity) {
        activity.showAlertFromResources(com.garrevio.milanopizza.R.string.forgot_password_email_unknown_title,
                com.garrevio.milanopizza.R.string.forgot_password_email_unknown_body, null);
    }

    @Keep
    public static final class Request {
        public String sessionToken;

        public String username;
        public int businessId;
        public String nonce;
    }

    @Keep
    public static final class Response extends BaseResponse {
        public BaseResult result;
    }
}
