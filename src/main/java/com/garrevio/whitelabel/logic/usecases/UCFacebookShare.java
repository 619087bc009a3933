/*
 * Tells the server that the user shared on Facebook, sending the session token together with the
 * business id and device id from serverConfig; the response body is not read.
 */
package com.garrevio.whitelabel.logic.usecases;

import android.support.annotation.Keep;

import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;

import rx.Single;

public final class UCFacebookShare extends BaseUseCase<Void, Void> {

    public UCFacebookShare(UseCaseDependencies useCaseDependencies) {
        super(useCaseDependencies, "facebookShare.json");
    }

    @Override
    public Single<Void> execute(Void ignore) {
        Request request = new Request();
        // The token is read each time execute runs, so a token that changed between calls is
        // picked up.
        request.sessionToken = sessionStore.get().getSessionToken();
        request.businessId = serverConfig.businessId;
        request.deviceIdentifier = serverConfig.deviceIdentifier;

        onRequestPrepared(request);
        return api.facebookShare(getEndpointUrl(), request);
    }

    @Keep
    public static final class Request {

        @Keep String platform = "android";

        int businessId;
        String deviceIdentifier;
        String sessionToken;
    }

    @Keep
    public static final class Response extends BaseResponse{
        public BaseResult result;
    }
}
