package com.garrevio.whitelabel.fragments.checkout;

/**
 * Parameterless callback whose only effect is onOrderCreateError on the fragment passed to create.
 */
final class OrderTimeRunAction implements rx.b.a_2 {
    private final OrderTimeFragment fragment;

    private OrderTimeRunAction(OrderTimeFragment orderTimeFragment) {
        this.fragment = orderTimeFragment;
    }

    public static rx.b.a_2 create(OrderTimeFragment orderTimeFragment) {
        return new OrderTimeRunAction(orderTimeFragment);
    }

    @Override
    public void a() {
        this.fragment.onOrderCreateError();
    }
}
