package com.garrevio.whitelabel.logic.usecases.orders;

import android.support.annotation.Keep;

import com.garrevio.whitelabel.di.AppComponentImpl;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.BaseUseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.model.PaymentGateway;
import com.garrevio.whitelabel.basket.Basket;
import com.garrevio.whitelabel.model.orders.PastOrdersSubject;
import com.garrevio.whitelabel.model.delivery.CheckoutDetails;
import com.garrevio.whitelabel.model.delivery.StoreDeliveryList;

import rx.Single;

/**
 * Create a new order based on the standard basket.
 */
public final class UCOrderCreate extends BaseUseCase<UCOrderCreate.Request, Boolean> {

    /**
     * paymentGateway must be non-null, and only its gatewayName is sent.
     */
    @Keep
    public static final class Request {

        public boolean allowSubstitutions;

        public String orderDate;
        public String orderTime;
        public String orderMessage;
        public PaymentGateway paymentGateway;
    }

    @Keep
    public static final class ApiRequest {

        String sessionToken;
        String registerId;
        String deviceIdentifier;
        int storeId;

        String orderMessage;
        String orderTime;
        String orderDate;
        String paymentGateway;
        /**
         * Boxed, so it stays null unless substitutions are allowed.
         */
        Boolean substitutionsAllowed;

        /**
         * Always sent with the value "android".
         */
        @Keep
        public String orderChannel = "android";
    }

    @Keep
    public static final class Response extends BaseResponse {

        public Result result;

        @Keep
        public static final class Result extends BaseResult {

            public int orderId;

            public Integer businessOrderId;

            public int pointsEarned;
        }
    }

    public UCOrderCreate(UseCaseDependencies deps) {
        super(deps, "createOrder.json");

        AppComponentImpl.get().inject(this);
    }

    /**
     * Orders repository that holds all the users past orders.
     */
    PastOrdersSubject ordersRepository;

    Basket basket;

    CheckoutDetails registration;

    StoreDeliveryList storeSelection;

    /**
     * Start the fetch over the network to perform a create order operation.
     */
    @Override
    public Single<Boolean> execute(Request request) {

        ApiRequest apiRequest = new ApiRequest();
        apiRequest.storeId = 0;
        apiRequest.sessionToken = sessionStore.get().getSessionToken();
        apiRequest.deviceIdentifier = serverConfig.deviceIdentifier;
        apiRequest.registerId = registration.getToken();
        apiRequest.orderMessage = request.orderMessage;
        apiRequest.orderTime = request.orderTime;
        apiRequest.orderDate = request.orderDate;
        // A null paymentGateway throws here, from execute itself, rather than through the Single.
        apiRequest.paymentGateway = request.paymentGateway.gatewayName;

        // When substitutions are not allowed the field is left null, not set to false.
        if (request.allowSubstitutions) {
            apiRequest.substitutionsAllowed = true;
        }

        onRequestPrepared(apiRequest);

        return api.orderCreate(getEndpointUrl(), apiRequest)
            .map(OrderCreateResponseFunc.create(this, apiRequest));
    }

    /**
     * Parse the messages returned from the server and push them into the repository.
     */
    Boolean onCreateOrderResponse(ApiRequest request, Response response) {

        // A flagged version check returns false and leaves gatewaySurcharge and selectedId as they were.
        onResponseReceived(response);

        if (checkAppVersion(response)) {

            return false;

        } else {

            saveSessionToken(response);

            if (response.result.status) {

                // On success gatewaySurcharge holds the surcharge for the gateway that was sent.
                ordersRepository.gatewaySurcharge = basket.getPaymentGatewaySurcharge(request.paymentGateway);
                // With a business order id present, setOrderPlaced receives the points earned and
                // selectedId is not changed.
                if (response.result.businessOrderId != null) {
                    ordersRepository.setOrderPlaced(response.result.pointsEarned);
                } else {
                    // Without a business order id, keep the order id for the following request.
                    ordersRepository.selectedId = response.result.orderId;
                }
                return true;

            } else {

                // Only this exact message shows the dialog. Other failure messages just return
                // false.
                if ("POS_PRINTER_FAULT".equals(response.result.message)) {
                    // Show the POS printer error dialog.
                    activityProvider.getActivity().subscribe(PosPrinterErrorAction.getInstance());
                }

                // Every server-reported failure clears both fields, including a printer fault.
                ordersRepository.gatewaySurcharge = null;
                ordersRepository.selectedId = null;
                return false;
            }
        }
    }

    // Shows the POS printer error dialog
    static void showPosPrinterErrorAlert(com.garrevio.whitelabel.activities.BaseActivity activity) {
        activity.showAlertFromResources(com.garrevio.milanopizza.R.string.pos_printer_error_title,
                com.garrevio.milanopizza.R.string.pos_printer_error_body, null);
    }
}
