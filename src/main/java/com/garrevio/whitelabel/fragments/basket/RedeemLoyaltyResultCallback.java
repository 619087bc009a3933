/*
 * Adapts BasketFragment's loyalty redemption result handler into a raw RxJava Action1 that a
 * subscription can call with each emitted value.
 */
package com.garrevio.whitelabel.fragments.basket;

/**
 * Passes each value, cast to Boolean, to onRedeemLoyaltyResult; any other type throws
 * ClassCastException.
 */
final class RedeemLoyaltyResultCallback implements rx.functions.Action1 {
    private final BasketFragment fragment;

    private RedeemLoyaltyResultCallback(BasketFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The constructor is private, so this is the only way to build one. Each call returns a new
     * instance bound to the given fragment.
     */
    public static rx.functions.Action1 create(BasketFragment fragment) {
        return new RedeemLoyaltyResultCallback(fragment);
    }

    @Override
    public void call(Object obj) {
        // A null value passes the cast and reaches the fragment as null.
        this.fragment.onRedeemLoyaltyResult((Boolean) obj);
    }
}
