/*
 * Registers a push registration token with the server. execute wraps the token in a new Request
 * along with the session token and business id, then posts it. RegisterGcmResponseFunction hands
 * the reply and the request to processResponse. On a true status, processResponse stores the token
 * in CheckoutDetails, where the login and logout requests read it as registerId.
 */
package com.garrevio.whitelabel.logic.usecases.user;

import android.os.Build;
import android.support.annotation.Keep;

import com.garrevio.whitelabel.business.BusinessProfile;
import com.garrevio.whitelabel.model.delivery.CheckoutDetails;
import com.garrevio.whitelabel.di.AppComponentImpl;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.BaseUseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;

import javax.inject.Inject;

import rx.Single;

public final class UCUserRegisterGCM extends BaseUseCase<String, Boolean> {
    @Inject
    CheckoutDetails userSession;
    @Inject
    BusinessProfile storeConfig;

    public UCUserRegisterGCM(UseCaseDependencies dependencies) {
        super(dependencies, "registerGCMRegisterId.json");
        AppComponentImpl.get().inject(this);
    }

    @Override
    public Single<Boolean> execute(final String token) {
        final Request request = new Request();

        request.registerId = token;
        request.sessionToken = sessionStore.get().getSessionToken();
        request.businessId = storeConfig.businessId;

        onRequestPrepared(request);

        return api.userRegisterGCM(getEndpointUrl(), request)
                .map(RegisterGcmResponseFunction.create(this, request));
    }

    Boolean processResponse(final Request request, final Response response) {
        onResponseReceived(response);
        if (checkAppVersion(response))
            return false;
        saveSessionToken(response);

        // The token is saved only after the server accepts it, so a failed registration leaves the
        // previous value in place.
        if (response.result.status) {
            // Save the registration id
            userSession.setToken(request.registerId);

            return true;
        } else {
            // Something went wrong
            return false;
        }
    }

    @Keep
    public static final class Request {
        /**
         * This is built from platform values each time a Request is constructed. The char
         * concatenation inserts one space: a maker "abc" and a model "x1" give "abc x1".
         */
        @Keep
        public String deviceModel = Build.MANUFACTURER + ' ' + Build.MODEL;
        /**
         * This is read from the running platform when the Request is constructed.
         */
        @Keep
        public String systemVersion = Build.VERSION.RELEASE;
        /**
         * A fixed literal, sent unchanged on every request.
         */
        @Keep
        public int appVersion = 1030600;

        public String sessionToken;

        public String registerId;
        public int businessId;
    }

    @Keep
    public static final class Response extends BaseResponse {
        public BaseResult result;
    }
}
