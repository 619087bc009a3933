/*
 * Logs the current user out. execute ignores its argument, builds a Request from the stored
 * session token and registration token, posts it, and maps the reply through
 * LogoutResponseFunction into processResponse. Only a reply with a true status clears the injected
 * CheckoutDetails and yields true.
 */
package com.garrevio.whitelabel.logic.usecases.user;

import android.support.annotation.Keep;

import com.garrevio.whitelabel.model.delivery.CheckoutDetails;
import com.garrevio.whitelabel.di.AppComponentImpl;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.BaseUseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;

import javax.inject.Inject;

import rx.Single;

public final class UCUserLogout extends BaseUseCase<Void, Boolean> {
    @Inject
    CheckoutDetails userSession;

    public UCUserLogout(UseCaseDependencies dependencies) {
        super(dependencies, "logout.json");
        AppComponentImpl.get().inject(this);
    }

    @Override
    public Single<Boolean> execute(final Void unused) {
        final Request request = new Request();

        request.sessionToken = sessionStore.get().getSessionToken();
        // This sends the registration token that UCUserRegisterGCM stores on success, read here
        // before processResponse calls clear.
        request.registerId = userSession.getToken();

        onRequestPrepared(request);

        return api.userLogout(getEndpointUrl(), request)
                .map(LogoutResponseFunction.create(this));
    }

    Boolean processResponse(final Response response) {
        onResponseReceived(response);
        // A reply failing the version check returns false here, leaving the user details in place.
        if (checkAppVersion(response))
            return false;
        saveSessionToken(response);

        if (response.result.status) {
            // Clear user details
            userSession.clear();

            return true;
        } else {
            // Something went wrong
            return false;
        }
    }

    @Keep
    public static final class Request {
        public String sessionToken;
        public String registerId;
    }

    @Keep
    public static final class Response extends BaseResponse {
        /**
         * This is a plain BaseResult: only its status is read.
         */
        public BaseResult result;
    }
}
