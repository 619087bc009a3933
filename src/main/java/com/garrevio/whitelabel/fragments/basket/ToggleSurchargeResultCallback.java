/*
 * Wraps BasketFragment's surcharge toggle result handler as a raw RxJava Action1, for use as a
 * subscription's value callback.
 */
package com.garrevio.whitelabel.fragments.basket;

/**
 * Passes each value, cast to Boolean, to onToggleSurchargeResult; other types throw
 * ClassCastException.
 */
final class ToggleSurchargeResultCallback implements rx.functions.Action1 {
    private final BasketFragment fragment;

    private ToggleSurchargeResultCallback(BasketFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each call returns a new instance, and the constructor is private.
     */
    public static rx.functions.Action1 create(BasketFragment fragment) {
        return new ToggleSurchargeResultCallback(fragment);
    }

    @Override
    public void call(Object obj) {
        // Null passes the cast and reaches the fragment as null.
        this.fragment.onToggleSurchargeResult((Boolean) obj);
    }
}
