/*
 * Wraps OrderTimeFragment.onPaymentVerifyError as a no-argument RxJava Action0, bound through
 * create to one fragment.
 */
package com.garrevio.whitelabel.fragments.checkout;

/**
 * Parameterless callback whose only effect is onPaymentVerifyError on the fragment passed to
 * create.
 */
final class PaymentVerifyErrorAction implements rx.functions.Action0 {
    private final OrderTimeFragment fragment;

    private PaymentVerifyErrorAction(OrderTimeFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action0 create(OrderTimeFragment fragment) {
        return new PaymentVerifyErrorAction(fragment);
    }

    @Override
    public void call() {
        // No error object is passed, so the fragment learns only that this callback ran.
        this.fragment.onPaymentVerifyError();
    }
}
