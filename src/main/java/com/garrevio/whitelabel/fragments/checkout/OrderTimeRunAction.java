package com.garrevio.whitelabel.fragments.checkout;

/**
 * Parameterless callback whose only effect is onOrderCreateError on the fragment passed to create.
 */
final class OrderTimeRunAction implements rx.functions.Action0 {
    private final OrderTimeFragment fragment;

    private OrderTimeRunAction(OrderTimeFragment orderTimeFragment) {
        this.fragment = orderTimeFragment;
    }

    public static rx.functions.Action0 create(OrderTimeFragment orderTimeFragment) {
        return new OrderTimeRunAction(orderTimeFragment);
    }

    @Override
    public void call() {
        this.fragment.onOrderCreateError();
    }
}
