/*
 * RxJava Func1 bound to one UCBasketRedeemLoyaltyPoints instance that passes each emitted basket
 * response to that instance's parseResult and returns the result.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import rx.functions.Func1;

final class BasketRedeemLoyaltyPointsMapper implements Func1 {
  private final UCBasketRedeemLoyaltyPoints useCase;

  private BasketRedeemLoyaltyPointsMapper(UCBasketRedeemLoyaltyPoints useCase) {
    this.useCase = useCase;
  }

  @Override
  public Object call(Object o) {
    // A value that is not a SimpleBasketResponse fails here with a ClassCastException.
    return useCase.parseResult((SimpleBasketResponse) o);
  }

  public static Func1 create(UCBasketRedeemLoyaltyPoints useCase) {
    return new BasketRedeemLoyaltyPointsMapper( useCase);
  }
}
