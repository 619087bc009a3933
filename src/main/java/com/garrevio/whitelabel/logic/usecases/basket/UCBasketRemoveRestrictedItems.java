/*
 * Sends the session token to the restricted-item removal call and, when the reply reports success,
 * replaces the stored basket with the one returned.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import android.support.annotation.Keep;

import com.garrevio.whitelabel.basket.Basket;
import com.garrevio.whitelabel.di.AppComponentImpl;
import com.garrevio.whitelabel.logic.usecases.BaseUseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;

import rx.Single;

public final class UCBasketRemoveRestrictedItems extends BaseUseCase<Void, Boolean> {

    Basket basketStore;

    public UCBasketRemoveRestrictedItems(UseCaseDependencies dependencies) {
        super(dependencies, "removeTimeRestrictedItems.json");
        AppComponentImpl.get().inject(this);
    }

    @Override
    public Single<Boolean> execute(Void input) {
        Request req = new Request();
        // The token is read from sessionStore.get() on each execute call and is not cached in the
        // use case.
        req.sessionToken = sessionStore.get().getSessionToken();
        onRequestPrepared(req);
        return api.basketRemoveRestrictedItems(getEndpointUrl(), req).map(
                BasketRemoveRestrictedItemsMapper.create(this)
        );
    }

    @Keep
    public static final class Request {
        public String sessionToken;
    }

    /**
     * A true checkAppVersion returns false before the token is saved; otherwise the token is
     * saved, and true comes only with a successful status, after the basket update.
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
