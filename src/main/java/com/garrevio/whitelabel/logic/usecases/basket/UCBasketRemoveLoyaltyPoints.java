/*
 * Asks the API to take loyalty points off the basket, sending only the session token, and stores
 * the returned basket when the reply reports success.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import android.support.annotation.Keep;

import com.garrevio.whitelabel.basket.Basket;
import com.garrevio.whitelabel.di.AppComponentImpl;
import com.garrevio.whitelabel.logic.usecases.BaseUseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;

import rx.Single;

public final class UCBasketRemoveLoyaltyPoints extends BaseUseCase<Void, Boolean> {

    Basket basketStore;

    public UCBasketRemoveLoyaltyPoints(UseCaseDependencies dependencies) {
        super(dependencies, "removeLoyaltyPoints.json");
        AppComponentImpl.get().inject(this);
    }

    @Override
    public Single<Boolean> execute(Void input) {
        Request req = new Request();
        req.sessionToken = sessionStore.get().getSessionToken();
        onRequestPrepared(req);
        // Replies pass through the mapper built from this use case.
        return api.basketRemoveLoyaltyPoints(getEndpointUrl(), req).map(
                BasketRemoveLoyaltyPointsMapper.create(this)
        );
    }

    @Keep
    public static final class Request {
        public String sessionToken;
    }

    /**
     * A true checkAppVersion gives false with nothing saved; otherwise the token is saved, and
     * only a true status updates the basket and returns true.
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
