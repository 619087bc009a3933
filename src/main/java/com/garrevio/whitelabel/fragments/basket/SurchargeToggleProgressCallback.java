package com.garrevio.whitelabel.fragments.basket;

/**
 * Hides the surcharge-toggle progress, and holds a strong reference to the fragment while it is
 * kept.
 */
final class SurchargeToggleProgressCallback implements rx.b.a_2 {
    private final BasketFragment fragment;

    private SurchargeToggleProgressCallback(BasketFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.b.a_2 create(BasketFragment fragment) {
        return new SurchargeToggleProgressCallback(fragment);
    }

    @Override
    public void a() {
        this.fragment.hideSurchargeToggleProgress();
    }
}
