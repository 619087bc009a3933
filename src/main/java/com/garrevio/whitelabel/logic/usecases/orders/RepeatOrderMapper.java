package com.garrevio.whitelabel.logic.usecases.orders;

import rx.functions.Func1;

/**
 * Casts the response and passes it to onRepeatOrderResponse, emitting its Boolean.
 */
final class RepeatOrderMapper implements Func1 {

  public static Func1 create(UCMyOrdersRepeatOrder source) {
    return new RepeatOrderMapper(source);
  }

  private RepeatOrderMapper(UCMyOrdersRepeatOrder source) {
    this.order = source;
  }

  private final UCMyOrdersRepeatOrder order;

  @Override
  public Object call(Object o) {
    return this.order.onRepeatOrderResponse((UCMyOrdersRepeatOrder.Response) o);
  }
}
