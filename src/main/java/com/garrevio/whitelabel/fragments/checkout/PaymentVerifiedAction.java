package com.garrevio.whitelabel.fragments.checkout;

/**
 * Forwards each emitted value to onPaymentVerified. A value that is not a Boolean throws
 * ClassCastException.
 */
final class PaymentVerifiedAction implements rx.functions.Action1 {
    private final OrderTimeFragment fragment;

    private PaymentVerifiedAction(OrderTimeFragment orderTimeFragment) {
        this.fragment = orderTimeFragment;
    }

    public static rx.functions.Action1 create(OrderTimeFragment orderTimeFragment) {
        return new PaymentVerifiedAction(orderTimeFragment);
    }

    @Override
    public void call(Object obj) {
        this.fragment.onPaymentVerified((Boolean) obj);
    }
}
