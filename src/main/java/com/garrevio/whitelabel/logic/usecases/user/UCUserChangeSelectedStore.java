/*
 * Switches the user's selected store. execute fills the server-side fields of the caller's
 * Request, posts it, and maps the reply through ChangeSelectedStoreResponseFunc into
 * processResponse. On a successful reply the shared basket is replaced with the server's basket.
 * The primary delivery in the injected StoreDeliveryList is then set to the store matching
 * request.storeId and mirrored into ItemHelper. Every other outcome yields false and leaves the
 * basket and the selection untouched.
 */
package com.garrevio.whitelabel.logic.usecases.user;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.garrevio.whitelabel.ItemHelper;
import com.garrevio.whitelabel.basket.Basket;
import com.garrevio.whitelabel.business.BusinessProfile;
import com.garrevio.whitelabel.model.delivery.StoreDeliveryList;
import com.garrevio.whitelabel.di.AppComponentImpl;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.BaseUseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.basket.JBasket;

import javax.inject.Inject;

import rx.Single;

public final class UCUserChangeSelectedStore extends BaseUseCase<UCUserChangeSelectedStore.Request, Boolean> {
    @Inject
    BusinessProfile storeConfig;
    @Inject
    Basket basketStore;
    @Inject
    StoreDeliveryList storeSelection;

    public UCUserChangeSelectedStore(UseCaseDependencies dependencies) {
        super(dependencies, "changeSelectedStore.json");
        // Injection runs after super, so the @Inject fields stay null until this line; execute
        // relies on storeConfig being set.
        AppComponentImpl.get().inject(this);
    }

    @Override
    public Single<Boolean> execute(final Request request) {
        // This mutates the caller's Request in place, overwriting any session token or business id
        // it carried.
        request.sessionToken = sessionStore.get().getSessionToken();
        request.businessId = storeConfig.businessId;

        onRequestPrepared(request);

        return api.userChangeSelectedStore(getEndpointUrl(), request)
                .map(ChangeSelectedStoreResponseFunc.create(this, request));
    }

    Boolean processResponse(final Request request, final Response response) {
        onResponseReceived(response);
        // The version check comes before saveSessionToken, so a reply that trips it returns false
        // without its token being stored.
        if (checkAppVersion(response))
            return false;
        saveSessionToken(response);

        if (response.result.status) {
            // Got the basket
            basketStore.update(response.result.basket);
            // This is assigned before ItemHelper is updated, so both hold the same delivery
            // object.
            storeSelection.primaryDelivery = storeSelection.findDeliveryById(request.storeId);
            ItemHelper.setSelectedDelivery(storeSelection.primaryDelivery);

            return true;
        } else {
            // Something went wrong
            return false;
        }
    }

    @Keep
    public static final class Request {
        /**
         * These two fields have no SerializedName, so they go out under their Java names, unlike
         * store_id and for_delivery below.
         */
        String sessionToken;

        int businessId;
        @SerializedName("store_id")
        public int storeId;
        @SerializedName("for_delivery")
        public int forDelivery;
    }

    @Keep
    public static final class Response extends BaseResponse {
        public Result result;

        @Keep
        public static final class Result extends BaseResult {
            public JBasket basket;
        }
    }
}
