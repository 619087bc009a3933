/*
 * Adapter that lets an RxJava map step hand each create-order reply to
 * UCOrderCreate.onCreateOrderResponse, together with the request captured at create time.
 */
package com.garrevio.whitelabel.logic.usecases.orders;

import rx.functions.Func1;

final class OrderCreateResponseFunc implements Func1 {
    private final UCOrderCreate orderCreate;
    private final UCOrderCreate.ApiRequest request;

    private OrderCreateResponseFunc(UCOrderCreate orderCreate, UCOrderCreate.ApiRequest request) {
        this.orderCreate = orderCreate;
        this.request = request;
    }

    public static Func1 create(UCOrderCreate orderCreate, UCOrderCreate.ApiRequest request) {
        return new OrderCreateResponseFunc(orderCreate, request);
    }

    @Override
    public Object call(final Object o) {
        // Func1 is raw here, so the type is checked only by this cast; an upstream value of any
        // other type raises ClassCastException.
        return orderCreate.onCreateOrderResponse(request, (UCOrderCreate.Response)o);
    }
}
