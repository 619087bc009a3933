/*
 * RxJava Func1 that hands each emitted basket response to the parseResult method of the
 * UCBasketRemoveRestrictedItems instance it was built with, and returns that method's result.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import rx.functions.Func1;

final class BasketRemoveRestrictedItemsMapper implements Func1 {
  private final UCBasketRemoveRestrictedItems useCase;

  private BasketRemoveRestrictedItemsMapper(UCBasketRemoveRestrictedItems useCase) {
    this.useCase = useCase;
  }

  @Override
  public Object call(Object o) {
    // If the emitted value is not a SimpleBasketResponse, the cast throws a ClassCastException.
    return useCase.parseResult((SimpleBasketResponse) o);
  }

  public static Func1 create(UCBasketRemoveRestrictedItems useCase) {
    return new BasketRemoveRestrictedItemsMapper( useCase);
  }
}
