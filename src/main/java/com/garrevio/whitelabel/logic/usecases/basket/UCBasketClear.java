/*
 * Asks the API to empty the basket and copies any basket in the reply into the local store; the
 * Single always completes with null.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import android.support.annotation.Keep;

import com.garrevio.whitelabel.basket.Basket;
import com.garrevio.whitelabel.di.AppComponentImpl;
import com.garrevio.whitelabel.logic.usecases.BaseUseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;

import rx.Single;

public final class UCBasketClear extends BaseUseCase<Void, Void> {

    Basket basketStore;

    public UCBasketClear(UseCaseDependencies dependencies) {
        super(dependencies, "clearBasket.json");
        AppComponentImpl.get().inject(this);
    }

    @Override
    public Single<Void> execute(Void input) {
        Request req = new Request();
        // Only the session token is sent, read from sessionStore.get() at the moment execute runs.
        req.sessionToken = sessionStore.get().getSessionToken();

        onRequestPrepared(req);
        return api.basketClear(getEndpointUrl(), req)
                .map(this::parseResult);
    }

    /**
     * Status is not checked: the local basket is replaced whenever the reply carries one, even on
     * failure, and is left alone when checkAppVersion is true.
     */
    Void parseResult(SimpleBasketResponse response) {
        onResponseReceived(response);
        if (!checkAppVersion(response)){
            saveSessionToken(response);
            if (response.result.basket != null) {
                basketStore.update(response.result.basket);
            }
        }
        return null;
    }

    @Keep
    public static final class Request {
        public String sessionToken;
    }


}
