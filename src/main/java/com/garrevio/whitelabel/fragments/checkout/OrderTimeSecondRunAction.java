package com.garrevio.whitelabel.fragments.checkout;

/**
 * Parameterless callback whose only effect is dismissOrderProgress on the fragment passed to
 * create.
 */
final class OrderTimeSecondRunAction implements rx.b.a_2 {
    private final OrderTimeFragment fragment;

    private OrderTimeSecondRunAction(OrderTimeFragment orderTimeFragment) {
        this.fragment = orderTimeFragment;
    }

    public static rx.b.a_2 create(OrderTimeFragment orderTimeFragment) {
        return new OrderTimeSecondRunAction(orderTimeFragment);
    }

    @Override
    public void a() {
        this.fragment.dismissOrderProgress();
    }
}
