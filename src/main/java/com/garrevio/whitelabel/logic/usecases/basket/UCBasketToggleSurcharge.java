/*
 * Sends a surcharge type id with the session token to the API and, on a successful reply, replaces
 * the stored basket with the returned one.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import android.support.annotation.Keep;

import com.garrevio.whitelabel.basket.Basket;
import com.garrevio.whitelabel.di.AppComponentImpl;
import com.garrevio.whitelabel.logic.usecases.BaseUseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;

import rx.Single;

public final class UCBasketToggleSurcharge extends BaseUseCase<UCBasketToggleSurcharge.Request, Boolean> {

    Basket basketStore;

    public UCBasketToggleSurcharge(UseCaseDependencies dependencies) {
        super(dependencies, "toggleSurcharge.json");
        AppComponentImpl.get().inject(this);
    }

    @Override
    public Single<Boolean> execute(Request input) {
        // Changes the caller's Request in place, overwriting any token it held.
        input.sessionToken = sessionStore.get().getSessionToken();

        onRequestPrepared(input);
        return api.basketToggleSurcharge(getEndpointUrl(), input).map(
                BasketToggleSurchargeMapper.create(this)
        );
    }

    @Keep
    public static final class Request {
        /**
         * Set by the caller; execute leaves it as given.
         */
        public int surcharge_type_id;
        public String sessionToken;
    }

    /**
     * Returns false with nothing saved if checkAppVersion is true; otherwise the token is saved,
     * and true comes only with a successful status, after the basket update.
     */
    Boolean parseResult(SimpleBasketResponse response) {
        onResponseReceived(response);

        if (checkAppVersion(response)) {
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
