/*
 * Passes a repeat-order API response to UCMyOrdersRepeatOrder.onRepeatOrderResponse as an RxJava
 * Func1; any argument other than a Response throws ClassCastException.
 */
package com.garrevio.whitelabel.logic.usecases.orders;

import rx.functions.Func1;

final class RepeatOrderMapper implements Func1 {

  public static Func1 create(UCMyOrdersRepeatOrder source) {
    return new RepeatOrderMapper(source);
  }

  private RepeatOrderMapper(UCMyOrdersRepeatOrder source) {
    this.useCase = source;
  }

  private final UCMyOrdersRepeatOrder useCase;

  @Override
  public Object call(Object o) {
    return this.useCase.onRepeatOrderResponse((UCMyOrdersRepeatOrder.Response) o);
  }
}
