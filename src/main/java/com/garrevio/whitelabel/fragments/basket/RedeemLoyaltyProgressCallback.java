/*
 * Wraps a BasketFragment in an RxJava Action0 whose call hides that fragment's redeem-loyalty
 * progress indicator; the private constructor leaves create as the only way to build one.
 */
package com.garrevio.whitelabel.fragments.basket;

final class RedeemLoyaltyProgressCallback implements rx.functions.Action0 {
    private final BasketFragment fragment;

    private RedeemLoyaltyProgressCallback(BasketFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action0 create(BasketFragment fragment) {
        return new RedeemLoyaltyProgressCallback(fragment);
    }

    @Override
    public void call() {
        this.fragment.hideRedeemLoyaltyProgress();
    }
}
