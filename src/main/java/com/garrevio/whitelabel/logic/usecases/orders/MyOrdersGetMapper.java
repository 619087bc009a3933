/*
 * Passes a past-orders API response to UCMyOrdersGet.onPastOrdersResponse as an RxJava Func1,
 * casting the untyped argument to UCMyOrdersGet.Response.
 */
package com.garrevio.whitelabel.logic.usecases.orders;

import rx.functions.Func1;

final class MyOrdersGetMapper implements Func1 {

    public static Func1 create(UCMyOrdersGet source) {
        return new MyOrdersGetMapper(source);
    }

    private MyOrdersGetMapper(UCMyOrdersGet source) {
        this.myOrdersGet = source;
    }

    private final UCMyOrdersGet myOrdersGet;

    @Override
    public Object call(Object o) {
        return myOrdersGet.onPastOrdersResponse((UCMyOrdersGet.Response) o);
    }
}
