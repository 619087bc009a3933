/*
 * Tells the server that the device entered or left the selected store's primary delivery store,
 * sending the business id, device id, store id and an enter flag. The injected fields are set in
 * the constructor after the base class is built, so they are ready before execute runs.
 */
package com.garrevio.whitelabel.logic.usecases;

import android.support.annotation.Keep;

import com.garrevio.whitelabel.business.BusinessProfile;
import com.garrevio.whitelabel.di.AppComponentImpl;
import com.garrevio.whitelabel.model.delivery.StoreDelivery;
import com.garrevio.whitelabel.model.delivery.StoreDeliveryList;

import javax.inject.Inject;

import rx.Single;

public final class UCBeaconUpdate extends BaseUseCase<Boolean, Void> {

    @Inject StoreDeliveryList selectedStore;
    @Inject BusinessProfile businessSession;

    public UCBeaconUpdate(UseCaseDependencies dependencies) {
        super(dependencies, "beaconUpdate.json");
        AppComponentImpl.get().inject(this);
    }

    @Override
    public Single<Void> execute(Boolean parameter) {
        Single<Void> result;

        Request request = new Request();

        request.businessId = businessSession.businessId;
        request.deviceIdentifier = serverConfig.deviceIdentifier;

        StoreDelivery primaryDelivery = selectedStore.primaryDelivery;
        // Without a primary delivery there is no store id, so an error Single is returned and no
        // request is sent.
        if (primaryDelivery != null) {
            request.storeId = primaryDelivery.storeId;
            // True becomes 1 and false becomes 0. A null parameter throws NullPointerException
            // while unboxing, and it is thrown from execute itself rather than through the Single.
            request.enter = parameter ? 1 : 0;
            onRequestPrepared(request);

            result = api.beaconUpdate(getEndpointUrl(), request);
        } else {
            result = Single.error(new NullPointerException("updating beacon for null store!"));
        }
        return result;
    }

    @Keep
    public static final class Request {

        @Keep String appVersion = "1.3.6";

        int businessId;
        String deviceIdentifier;
        int enter;
        int storeId;
    }
}
