/*
 * Asks the server for the API version address and stores its domain and URL in serverConfig; every
 * request sends apiVersion 2.
 */
package com.garrevio.whitelabel.logic.usecases;

import android.support.annotation.Keep;

import com.garrevio.whitelabel.logic.BaseResult;

import rx.Single;

public class UCGetVersionUrl extends BaseUseCase<Void, Void> {

    public UCGetVersionUrl(UseCaseDependencies useCaseDependencies) {
        super(useCaseDependencies, "mobile_api/getVersionURL.json");
    }

    @Override
    public Single<Void> execute(Void ignore) {
        Request request = new Request();

        onRequestPrepared(request);
        // Uses the fixed path on Api.getVersionUrl, so getEndpointUrl is not consulted.
        return api.getVersionUrl(request)
                .map(this::parseResponse);
    }

    /**
     * Unlike the gallery and business-profile parse methods, this one calls neither
     * checkAppVersion nor saveSessionToken. A null result throws NullPointerException, and on
     * success the method returns null, the only Void value.
     */
    Void parseResponse(Response response) {
        onResponseReceived(response);

        Response.Result result = response.result;
        serverConfig.setApiVersionUrl(result.apiVersionDomain, result.apiVersionURL);

        return null;
    }

    @Keep
    public static final class Response {
        public Result result;

        @Keep
        public static class Result extends BaseResult {
            String apiVersionDomain;
            String apiVersionURL;
        }
    }

    @Keep
    public static final class Request {

        public int apiVersion = 2;
    }
}
