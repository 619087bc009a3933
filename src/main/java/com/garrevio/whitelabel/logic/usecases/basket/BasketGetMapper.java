/*
 * Adapts UCBasketGet.parseResult into an RxJava Func1, so a basket response flowing through a
 * chain is handed to the use case the mapper was created with.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import rx.functions.Func1;

final class BasketGetMapper implements Func1 {
  private final UCBasketGet useCase;

  private BasketGetMapper(UCBasketGet useCase) {
    this.useCase = useCase;
  }

  @Override
  public Object call(Object o) {
    // The cast makes any emitted value that is not a SimpleBasketResponse fail here with a
    // ClassCastException.
    return useCase.parseResult((SimpleBasketResponse) o);
  }

  public static Func1 create(UCBasketGet useCase) {
    return new BasketGetMapper( useCase);
  }
}
