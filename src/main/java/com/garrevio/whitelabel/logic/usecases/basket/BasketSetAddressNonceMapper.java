/*
 * RxJava Func1 that receives a NonceResponse and calls UCBasketSetAddress.submitAddress with that
 * nonce and the address request captured at creation, returning whatever submitAddress produces.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import com.garrevio.whitelabel.logic.NonceResponse;

import rx.functions.Func1;

final class BasketSetAddressNonceMapper implements Func1 {
  private final UCBasketSetAddress useCase;

  /**
   * Captured once at creation, so every value this mapper receives is paired with the same
   * request.
   */
  private final UCBasketSetAddress.Request request;

  private BasketSetAddressNonceMapper(UCBasketSetAddress useCase, UCBasketSetAddress.Request request) {
    this.useCase = useCase;
    this.request = request;
  }

  @Override
  public Object call(Object o) {
    // A value that is not a NonceResponse fails here with a ClassCastException.
    return useCase.submitAddress(request, (NonceResponse) o);
  }

  public static Func1 create(UCBasketSetAddress useCase, UCBasketSetAddress.Request request) {
    return new BasketSetAddressNonceMapper( useCase,  request);
  }
}
