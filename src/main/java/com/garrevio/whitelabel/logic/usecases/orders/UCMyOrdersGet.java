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
 * Use case that obtains a list of my past orders from the server and stores them in the orders repository.
 */
public final class UCMyOrdersGet extends BaseUseCase<Void, Boolean> {

    public UCMyOrdersGet(UseCaseDependencies deps) {
        super(deps, "getPastOrders.json");

        AppComponentImpl.get().inject(this);
    }

    /**
     * Orders repository that holds all the users past orders.
     */
    PastOrdersSubject ordersRepository;

    /**
     * Start the fetch over the network to obtain a list of my past orders.
     */
    @Override
    public Single<Boolean> execute(Void ignored) {
        // The request carries only the session token.
        Request request = new Request();
        request.sessionToken = sessionStore.get().getSessionToken();
        onRequestPrepared(request);
        return api.myOrdersGet(getEndpointUrl(), request).map(MyOrdersGetMapper.create(this));
    }

    /**
     * Parse the messages returned from the server and push them into the repository.
     */
    Boolean onPastOrdersResponse(Response response) {
        // Returns false without touching the repository when the version check flags the response
        // or the status is false. Orders loaded earlier then stay in place.
        onResponseReceived(response);
        if (checkAppVersion(response)) {
            return false;
        } else {
            saveSessionToken(response);
            if (response.result.status) {
                // The orders are set before the new-order flag is cleared. The flag is cleared only after
                // a successful load.
                ordersRepository.setOrders(response.result.orders);
                ordersRepository.clearNewOrder();
                return true;
            } else {
                return false;
            }
        }
    }

    @Keep
    public static final class Request {

        public String sessionToken;
    }

    @Keep
    public static final class Response extends BaseResponse {

        public Result result;

        @Keep
        public static final class Result extends BaseResult {

            public JPastOrder[] orders;
        }
    }

    /**
     * One past order as sent by the server. Dates and times stay strings and money values stay
     * doubles, and none are parsed or recomputed here.
     */
    @Keep
    public static final class JPastOrder {

        public int businessOrderId;
        public int businessId;
        public String status;
        public String rejectionReason;
        public int menuGroupId;
        public String storeName;
        public String storePostcode;
        public String orderTime;
        public String paymentGateway;
        public String currencyCharSymbol;
        public String currencyCode;
        public double totalCost;
        public JPastDelivery delivery;
        public JPastSurcharge[] surcharges;
        public JPastOrderLine[] lines;
        public JPastLoyalty loyaltyPoints;
    }

    @Keep
    public static final class JPastLoyalty {

        public int pointsEarned;
        public int pointsRedeemed;
        public double deductCost;
    }

    @Keep
    public static final class JPastSurcharge {

        public String name;
        public double cost;
    }

    @Keep
    public static final class JPastDelivery {

        public boolean isCollection;
        public String name;
        public JPastDeliveryAddress deliveryAddress;
        public String requestedDate;
        public String requestedTime;
        public double cost;
    }

    @Keep
    public static final class JPastDeliveryAddress {

        public String firstname;
        public String lastname;
        public String address1;
        public String address2;
        public String city;
        public String postcode;
    }

    /**
     * pricePaid is kept as the server sent it. It is not derived here from quantity and unitPrice.
     */
    @Keep
    public static final class JPastOrderLine {

        public double pricePaid;
        public String[] arrayDescription;
        public String size;
        public int sizeId;
        public int quantity;
        public double unitPrice;
    }
}
