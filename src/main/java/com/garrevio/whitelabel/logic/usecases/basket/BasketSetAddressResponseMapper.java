/*
 * RxJava Func1 that passes each emitted basket response, together with the address request
 * captured at creation, to UCBasketSetAddress.handleAddressResult and returns its result.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import rx.functions.Func1;

final class BasketSetAddressResponseMapper implements Func1 {
  private final UCBasketSetAddress useCase;

  /**
   * Fixed at creation, so every response this mapper receives is handled against the same request.
   */
  private final UCBasketSetAddress.Request request;

  private BasketSetAddressResponseMapper(UCBasketSetAddress useCase,
      UCBasketSetAddress.Request request) {
    this.useCase = useCase;
    this.request = request;
  }

  @Override
  public Object call(Object o) {
    // Values that are not SimpleBasketResponse instances fail at this cast with a
    // ClassCastException.
    return useCase.handleAddressResult(request, (SimpleBasketResponse) o);
  }

  public static Func1 create(UCBasketSetAddress useCase, UCBasketSetAddress.Request request) {
    return new BasketSetAddressResponseMapper( useCase,  request);
  }
}
