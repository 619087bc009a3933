package com.garrevio.whitelabel.fragments.checkout;

/**
 * Parameterless callback whose only effect is onPaymentVerifyError on the fragment passed to
 * create.
 */
final class OrderTimeRetryAction implements rx.functions.Action0 {
    private final OrderTimeFragment fragment;

    private OrderTimeRetryAction(OrderTimeFragment orderTimeFragment) {
        this.fragment = orderTimeFragment;
    }

    public static rx.functions.Action0 create(OrderTimeFragment orderTimeFragment) {
        return new OrderTimeRetryAction(orderTimeFragment);
    }

    @Override
    public void call() {
        this.fragment.onPaymentVerifyError();
    }
}
