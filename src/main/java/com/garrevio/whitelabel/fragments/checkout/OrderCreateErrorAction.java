/*
 * Wraps OrderTimeFragment.onOrderCreateError as a no-argument RxJava Action0, bound through create
 * to one fragment.
 */
package com.garrevio.whitelabel.fragments.checkout;

/**
 * Parameterless callback whose only effect is onOrderCreateError on the fragment passed to create.
 */
final class OrderCreateErrorAction implements rx.functions.Action0 {
    private final OrderTimeFragment fragment;

    private OrderCreateErrorAction(OrderTimeFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action0 create(OrderTimeFragment fragment) {
        return new OrderCreateErrorAction(fragment);
    }

    @Override
    public void call() {
        // No error object is passed, so the fragment learns only that this callback ran.
        this.fragment.onOrderCreateError();
    }
}
