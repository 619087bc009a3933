/*
 * Fetches the current basket from the API using the session token; parseResult stores the returned
 * basket and reports success as a Boolean.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import android.support.annotation.Keep;

import com.garrevio.whitelabel.basket.Basket;
import com.garrevio.whitelabel.di.AppComponentImpl;
import com.garrevio.whitelabel.logic.usecases.BaseUseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;

import rx.Single;

public final class UCBasketGet extends BaseUseCase<Void, Boolean> {

    Basket basketStore;

    public UCBasketGet(UseCaseDependencies dependencies) {
        super(dependencies, "getBasket.json");
        AppComponentImpl.get().inject(this);
    }

    @Override
    public Single<Boolean> execute(Void input) {
        Request req = new Request();
        req.sessionToken = sessionStore.get().getSessionToken();

        onRequestPrepared(req);
        // The reply passes through the mapper built from this use case before it reaches
        // subscribers.
        return api.basketGet(getEndpointUrl(), req).map(
                BasketGetMapper.create(this)
        );
    }

    @Keep
    public static final class Request {
        public String sessionToken;
    }

    /**
     * Returns false with nothing saved when checkAppVersion is true; otherwise it saves the token,
     * and only a true status updates the basket and yields true.
     */
    Boolean parseResult(SimpleBasketResponse response) {
        onResponseReceived(response);
        if (checkAppVersion(response)){
            return false;
        }
        else{
            saveSessionToken(response);


            if (response.result.status) {
                basketStore.update(response.result.basket);
                return true;
            }

            return false;
        }
    }
}
