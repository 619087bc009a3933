package com.garrevio.whitelabel.fragments.checkout;

/**
 * Forwards each emitted value to onOrderCreated. A value that is not a Boolean throws
 * ClassCastException.
 */
final class OrderCreatedAction implements rx.functions.Action1 {
    private final OrderTimeFragment fragment;

    private OrderCreatedAction(OrderTimeFragment orderTimeFragment) {
        this.fragment = orderTimeFragment;
    }

    public static rx.functions.Action1 create(OrderTimeFragment orderTimeFragment) {
        return new OrderCreatedAction(orderTimeFragment);
    }

    @Override
    public void call(Object obj) {
        this.fragment.onOrderCreated((Boolean) obj);
    }
}
