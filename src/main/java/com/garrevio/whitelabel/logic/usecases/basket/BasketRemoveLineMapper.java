/*
 * RxJava Func1 that forwards each emitted basket response to the parseResult method of the
 * UCBasketRemoveLine instance it was created for.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import rx.functions.Func1;

final class BasketRemoveLineMapper implements Func1 {
  private final UCBasketRemoveLine useCase;

  private BasketRemoveLineMapper(UCBasketRemoveLine useCase) {
    this.useCase = useCase;
  }

  @Override
  public Object call(Object o) {
    // Any emitted value other than a SimpleBasketResponse throws a ClassCastException here.
    return useCase.parseResult((SimpleBasketResponse) o);
  }

  public static Func1 create(UCBasketRemoveLine useCase) {
    return new BasketRemoveLineMapper( useCase);
  }
}
