package com.garrevio.whitelabel.fragments.checkout;

/**
 * Forwards each emitted value to onPaymentVerified. A value that is not a Boolean throws
 * ClassCastException.
 */
final class OrderTimeFlagConsumer implements rx.functions.Action1 {
    private final OrderTimeFragment fragment;

    private OrderTimeFlagConsumer(OrderTimeFragment orderTimeFragment) {
        this.fragment = orderTimeFragment;
    }

    public static rx.functions.Action1 create(OrderTimeFragment orderTimeFragment) {
        return new OrderTimeFlagConsumer(orderTimeFragment);
    }

    @Override
    public void call(Object obj) {
        this.fragment.onPaymentVerified((Boolean) obj);
    }
}
