/*
 * Removes one basket line, chosen by the Integer passed to execute, and on success replaces the
 * stored basket with the one in the reply.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import android.support.annotation.Keep;

import com.garrevio.whitelabel.data.SessionStore;
import com.garrevio.whitelabel.basket.Basket;
import com.garrevio.whitelabel.di.AppComponentImpl;
import com.garrevio.whitelabel.logic.usecases.BaseUseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;

import rx.Single;

public final class UCBasketRemoveLine extends BaseUseCase<Integer, Boolean>{

    SessionStore sessionManager;

    Basket basketStore;

    public UCBasketRemoveLine(UseCaseDependencies dependencies) {
        super(dependencies, "removeBasketLine.json");
        AppComponentImpl.get().inject(this);
    }

    @Override
    public Single<Boolean> execute(Integer input) {
        Request req = new Request();
        // Unboxing means a null line id throws NullPointerException here, before the token is
        // read.
        req.lineId = input;
        // The token comes from the injected SessionStore field, not from
        // sessionStore.get().
        req.sessionToken = sessionManager.getSessionToken();
        onRequestPrepared(req);
        // The reply goes through the mapper created for this use case.
        return api.basketRemoveLine(getEndpointUrl(), req)
                .map(BasketRemoveLineMapper.create(this));
    }

    /**
     * Returns false with nothing saved when checkAppVersion is true; otherwise it saves the token
     * and returns true only after a successful status has updated the basket.
     */
    Boolean parseResult(SimpleBasketResponse response) {
        onResponseReceived(response);
        if (checkAppVersion(response)){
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

    @Keep
    public static final class Request {
        public int lineId;
        public String sessionToken;
    }
}
