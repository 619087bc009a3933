package com.garrevio.whitelabel.logic.usecases.orders;

import android.support.annotation.Keep;

import com.garrevio.whitelabel.di.AppComponentImpl;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.BaseUseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.model.orders.PastOrdersSubject;

import rx.Single;

/**
 * Verifies the payment of an order with the server.
 */
public final class UCOrderVerifyPayment extends BaseUseCase<UCOrderVerifyPayment.Request, Boolean> {

    public UCOrderVerifyPayment(UseCaseDependencies deps) {
        super(deps, "verifyPayment.json");

        AppComponentImpl.get().inject(this);
    }

    /**
     * Orders repository that holds all the users past orders.
     */
    PastOrdersSubject ordersRepository;

    /**
     * Start the request over the network to verify the payment of an order.
     */
    @Override
    public Single<Boolean> execute(Request request) {

        // Overwrites sessionToken on the caller's own Request object with the current token.
        request.sessionToken = sessionStore.get().getSessionToken();

        onRequestPrepared(request);

        return api.orderVerifyPayment(getEndpointUrl(), request)
            .map(VerifyPaymentResponseFunc.create(this));
    }

    /**
     * Saves the session token on every response, with no app version check first.
     */
    Boolean onVerifyPaymentResponse(Response response) {

        onResponseReceived(response);

        saveSessionToken(response);

        if (response.result.status) {

            // On success setOrderPlaced receives the points earned, and selectedId, which the
            // create-order use case may have set, is cleared.
            ordersRepository.setOrderPlaced(response.result.pointsEarned);
            ordersRepository.selectedId = null;

            return true;

        } else {

            // A failure leaves selectedId set, so the order id stays available.
            return false;
        }
    }

    @Keep
    public static final class Request {

        public String paymentGatewayRef;

        public int orderId;

        public String sessionToken;
    }

    @Keep
    public static final class Response extends BaseResponse {

        public Result result;

        @Keep
        public static final class Result extends BaseResult {

            public int orderId;
            public int businessOrderId;
            public int pointsEarned;
        }
    }
}
