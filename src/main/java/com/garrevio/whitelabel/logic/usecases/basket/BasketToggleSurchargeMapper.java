/*
 * RxJava Func1 bound to one UCBasketToggleSurcharge instance; it sends each emitted basket
 * response to that instance's parseResult and returns the result.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import rx.functions.Func1;

final class BasketToggleSurchargeMapper implements Func1 {
  private final UCBasketToggleSurcharge useCase;

  private BasketToggleSurchargeMapper(UCBasketToggleSurcharge useCase) {
    this.useCase = useCase;
  }

  @Override
  public Object call(Object o) {
    // Any value other than a SimpleBasketResponse throws a ClassCastException at this cast.
    return useCase.parseResult((SimpleBasketResponse) o);
  }

  public static Func1 create(UCBasketToggleSurcharge useCase) {
    return new BasketToggleSurchargeMapper( useCase);
  }
}
