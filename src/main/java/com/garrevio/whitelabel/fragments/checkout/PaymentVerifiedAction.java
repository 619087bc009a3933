/*
 * Adapts OrderTimeFragment.onPaymentVerified into a raw RxJava Action1 that can be obtained only
 * through create.
 */
package com.garrevio.whitelabel.fragments.checkout;

/**
 * Forwards each emitted value to onPaymentVerified. A value that is not a Boolean throws
 * ClassCastException.
 */
final class PaymentVerifiedAction implements rx.functions.Action1 {
    private final OrderTimeFragment fragment;

    private PaymentVerifiedAction(OrderTimeFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(OrderTimeFragment fragment) {
        return new PaymentVerifiedAction(fragment);
    }

    @Override
    public void call(Object value) {
        // Null passes the cast unchanged and reaches the fragment.
        this.fragment.onPaymentVerified((Boolean) value);
    }
}
