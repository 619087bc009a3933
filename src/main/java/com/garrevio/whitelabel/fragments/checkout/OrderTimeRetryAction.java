package com.garrevio.whitelabel.fragments.checkout;

/**
 * Parameterless callback whose only effect is onPaymentVerifyError on the fragment passed to
 * create.
 */
final class OrderTimeRetryAction implements rx.b.a_2 {
    private final OrderTimeFragment fragment;

    private OrderTimeRetryAction(OrderTimeFragment orderTimeFragment) {
        this.fragment = orderTimeFragment;
    }

    public static rx.b.a_2 create(OrderTimeFragment orderTimeFragment) {
        return new OrderTimeRetryAction(orderTimeFragment);
    }

    @Override
    public void a() {
        this.fragment.onPaymentVerifyError();
    }
}
