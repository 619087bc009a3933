/*
 * Turns a caller's Request into the ApiRequest the server expects, sends it, and lets
 * RepeatOrderMapper route the reply to onRepeatOrderResponse. The caller's PastOrder contributes
 * only its businessOrderId, and the delivery flag becomes the string sent as deliveryMethodType. A
 * basket in a successful reply is passed to Basket.update.
 */
package com.garrevio.whitelabel.logic.usecases.orders;

import android.support.annotation.Keep;

import com.garrevio.whitelabel.di.AppComponentImpl;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.BaseUseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.basket.JBasket;
import com.garrevio.whitelabel.basket.Basket;
import com.garrevio.whitelabel.business.BusinessProfile;
import com.garrevio.whitelabel.model.orders.PastOrder;
import com.garrevio.whitelabel.model.orders.PastOrdersSubject;

import rx.Single;

/**
 * Asks the server to repeat a past order and updates the basket with the result.
 */
public final class UCMyOrdersRepeatOrder extends BaseUseCase<UCMyOrdersRepeatOrder.Request, Boolean> {

  /**
   * Caller-side input; only ApiRequest is sent over the network.
   */
  @Keep
  public static final class Request {

    public PastOrder pastOrder;

    public boolean delivery;

    public boolean clearBasket;
  }

  @Keep
  public static final class ApiRequest {

    public String sessionToken;
    public int businessId;
    public boolean clearBasket;
    public int businessOrderId;
    public String deliveryMethodType;
  }

  @Keep
  public static final class Response extends BaseResponse {

    public Result result;

    @Keep
    public static final class Result extends BaseResult {

      public JBasket basket;
    }
  }

  public UCMyOrdersRepeatOrder(UseCaseDependencies deps) {
    super(deps, "repeatPastOrder.json");

    AppComponentImpl.get().inject(this);
  }

  /**
   * Orders repository that holds all the users past orders.
   */
  PastOrdersSubject ordersRepository;

  BusinessProfile businessSettings;

  Basket basket;

  /**
   * Send the request to repeat the given past order.
   */
  @Override
  public Single<Boolean> execute(Request request) {

    ApiRequest apiRequest = new ApiRequest();
    apiRequest.sessionToken = sessionStore.get().getSessionToken();
    apiRequest.businessId = businessSettings.businessId;
    apiRequest.clearBasket = request.clearBasket;
    // true sends "delivery" and false sends "collection".
    apiRequest.deliveryMethodType = request.delivery ? "delivery" : "collection";
    // pastOrder must be set; a null value throws NullPointerException here, after the session
    // token has already been read.
    apiRequest.businessOrderId = request.pastOrder.businessOrderId;

    onRequestPrepared(apiRequest);

    return api.myOrdersRepeatOrder(getEndpointUrl(), apiRequest)
        .map(RepeatOrderMapper.create(this));
  }

  Boolean onRepeatOrderResponse(Response response) {

    onResponseReceived(response);

    // A flagged version returns false before the session token is saved or the basket is changed.
    if (checkAppVersion(response)) {
      return false;
    } else {
      saveSessionToken(response);
      if (response.result.status) {
        // A successful reply without a basket still returns true and leaves the basket untouched.
        if (response.result.basket != null) {
          basket.update(response.result.basket);
        }
        return true;
      } else {
        return false;
      }
    }
  }
}
