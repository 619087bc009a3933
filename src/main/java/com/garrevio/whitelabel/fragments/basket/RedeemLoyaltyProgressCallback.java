package com.garrevio.whitelabel.fragments.basket;

/**
 * Hides the redeem-loyalty progress, and holds a strong reference to the fragment while it is
 * kept.
 */
final class RedeemLoyaltyProgressCallback implements rx.b.a_2 {
    private final BasketFragment fragment;

    private RedeemLoyaltyProgressCallback(BasketFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.b.a_2 create(BasketFragment fragment) {
        return new RedeemLoyaltyProgressCallback(fragment);
    }

    @Override
    public void a() {
        this.fragment.hideRedeemLoyaltyProgress();
    }
}
