/*
 * A raw RxJava Action1 bound through create to one OrderTimeFragment, routing each emitted value
 * to onOrderCreated.
 */
package com.garrevio.whitelabel.fragments.checkout;

/**
 * Forwards each emitted value to onOrderCreated. A value that is not a Boolean throws
 * ClassCastException.
 */
final class OrderCreatedAction implements rx.functions.Action1 {
    private final OrderTimeFragment fragment;

    private OrderCreatedAction(OrderTimeFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(OrderTimeFragment fragment) {
        return new OrderCreatedAction(fragment);
    }

    @Override
    public void call(Object value) {
        // Null passes the cast and reaches onOrderCreated as null.
        this.fragment.onOrderCreated((Boolean) value);
    }
}
