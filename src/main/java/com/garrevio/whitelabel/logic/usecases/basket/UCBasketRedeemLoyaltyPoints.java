/*
 * Asks the API to apply a number of loyalty points to the basket. On success it stores the
 * returned basket; on a failed status it subscribes an error action to the current activity.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import android.support.annotation.Keep;

import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.activities.BaseActivity;
import com.garrevio.whitelabel.basket.Basket;
import com.garrevio.whitelabel.di.AppComponentImpl;
import com.garrevio.whitelabel.logic.usecases.BaseUseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;

import rx.Single;

public final class UCBasketRedeemLoyaltyPoints extends BaseUseCase<Integer, Boolean>{

    Basket basketStore;

    public UCBasketRedeemLoyaltyPoints(UseCaseDependencies dependencies) {
        super(dependencies, "redeemLoyaltyPoints.json");
        AppComponentImpl.get().inject(this);
    }

    @Override
    public Single<Boolean> execute(Integer input) {
        Request req = new Request();
        // The Integer input is unboxed here, so a null input throws NullPointerException before
        // any request is sent.
        req.loyaltyPoints = input;
        req.sessionToken = sessionStore.get().getSessionToken();
        onRequestPrepared(req);
        return api.basketRedeemLoyaltyPoints(getEndpointUrl(), req).map(
                BasketRedeemLoyaltyPointsMapper.create(this)
        );
    }

    @Keep
    public static final class Request {
        public int loyaltyPoints;
        public String sessionToken;
    }

    Boolean parseResult(SimpleBasketResponse response) {
        onResponseReceived(response);
        if (checkAppVersion(response)){
            return false;
        }
        else{
            saveSessionToken(response);


            // A true status updates the basket and returns true; a false status schedules the
            // error action and returns false. The version-check path returns false and does
            // neither.
            if (response.result.status) {
                basketStore.update(response.result.basket);
                return true;
            }
            activityProvider.getActivity().subscribe(BasketRedeemLoyaltyPointsErrorAction.getInstance());
            return false;
        }
    }

    // Shows the generic unknown-error alert
    static void displayError(BaseActivity activity) {
        // Both the title and the body come from string resources; the third argument is null.
        activity.showAlertFromResources(R.string.error_unknown, R.string.error_unknown_body, null);
    }
}
