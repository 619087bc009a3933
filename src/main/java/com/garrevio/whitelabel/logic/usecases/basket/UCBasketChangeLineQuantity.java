/*
 * Sends a quantity change for one basket line and, when the reply reports success, replaces the
 * stored basket with the one returned; the Single yields that success flag.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import android.support.annotation.Keep;

import com.garrevio.whitelabel.data.SessionStore;
import com.garrevio.whitelabel.basket.Basket;
import com.garrevio.whitelabel.di.AppComponentImpl;
import com.garrevio.whitelabel.logic.usecases.BaseUseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;

import rx.Single;

public final class UCBasketChangeLineQuantity extends BaseUseCase<UCBasketChangeLineQuantity.Request, Boolean> {

    SessionStore sessionManager;

    Basket basketStore;

    public UCBasketChangeLineQuantity(UseCaseDependencies dependencies) {
        super(dependencies, "changeBasketLineQuantity.json");
        // Injection runs in the constructor, so both fields are set before execute can be called.
        AppComponentImpl.get().inject(this);
    }

    @Override
    public Single<Boolean> execute(Request input) {
        // The caller's Request is changed in place: any session token or submission id it carried
        // is overwritten.
        input.sessionToken = sessionManager.getSessionToken();
        input.submissionId = sessionManager.getSubmissionId();

        onRequestPrepared(input);
        return api.basketChangeLineQuantity(getEndpointUrl(), input)
                .map(this::parseResult);
    }

    @Keep
    public static final class Request {
        public String sessionToken;
        int submissionId;
        public int basketLineId;
        /**
         * Sent as android on every request; nothing in this class changes it.
         */
        @Keep String orderChannel = "android";
        public int quantityChange;
    }

    /**
     * A true checkAppVersion returns false at once with nothing saved; otherwise the token is
     * saved, and true comes only with a successful status, after the basket update.
     */
    Boolean parseResult(SimpleBasketResponse response) {
        onResponseReceived(response);

        if (checkAppVersion(response)) {
            return false;
        }
        else {
            saveSessionToken(response);

            if (response.result.status) {
                basketStore.update(response.result.basket);
                return true;
            }

            return false;
        }
    }
}
