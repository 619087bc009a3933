/*
 * RxJava Func1 tied to one UCBasketRemoveLoyaltyPoints instance; it passes each emitted basket
 * response to that instance's parseResult and returns the result.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import rx.functions.Func1;

final class BasketRemoveLoyaltyPointsMapper implements Func1 {
  private final UCBasketRemoveLoyaltyPoints useCase;

  private BasketRemoveLoyaltyPointsMapper(UCBasketRemoveLoyaltyPoints useCase) {
    this.useCase = useCase;
  }

  @Override
  public Object call(Object o) {
    // Values that are not SimpleBasketResponse instances fail with a ClassCastException at this
    // cast.
    return useCase.parseResult((SimpleBasketResponse) o);
  }

  public static Func1 create(UCBasketRemoveLoyaltyPoints useCase) {
    return new BasketRemoveLoyaltyPointsMapper( useCase);
  }
}
