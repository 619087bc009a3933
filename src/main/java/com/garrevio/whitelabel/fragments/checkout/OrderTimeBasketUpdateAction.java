package com.garrevio.whitelabel.fragments.checkout;

import com.garrevio.whitelabel.basket.Basket;

/**
 * Forwards each emitted Basket to onBasketChanged on the fragment passed to create.
 */
final class OrderTimeBasketUpdateAction implements rx.functions.Action1 {
    private final OrderTimeFragment fragment;

    private OrderTimeBasketUpdateAction(OrderTimeFragment orderTimeFragment) {
        this.fragment = orderTimeFragment;
    }

    public static rx.functions.Action1 create(OrderTimeFragment orderTimeFragment) {
        return new OrderTimeBasketUpdateAction(orderTimeFragment);
    }

    @Override
    public void call(Object obj) {
        // A value that is not a Basket throws ClassCastException before onBasketChanged runs.
        this.fragment.onBasketChanged((Basket) obj);
    }
}
