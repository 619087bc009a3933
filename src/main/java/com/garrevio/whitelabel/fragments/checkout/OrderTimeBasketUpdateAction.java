/*
 * A raw RxJava Action1 that lets a Basket stream notify OrderTimeFragment. Each instance is tied
 * to the one fragment given to create, and keeps that fragment reachable while it is subscribed.
 */
package com.garrevio.whitelabel.fragments.checkout;

import com.garrevio.whitelabel.basket.Basket;

/**
 * Forwards each emitted Basket to onBasketChanged on the fragment passed to create.
 */
final class OrderTimeBasketUpdateAction implements rx.functions.Action1 {
    private final OrderTimeFragment fragment;

    private OrderTimeBasketUpdateAction(OrderTimeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each call returns a new instance.
     */
    public static rx.functions.Action1 create(OrderTimeFragment fragment) {
        return new OrderTimeBasketUpdateAction(fragment);
    }

    /**
     * Null is not filtered out: it passes the cast and reaches onBasketChanged.
     */
    @Override
    public void call(Object value) {
        // A value that is not a Basket throws ClassCastException before onBasketChanged runs.
        this.fragment.onBasketChanged((Basket) value);
    }
}
