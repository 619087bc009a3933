/*
 * Wraps a BasketFragment in an RxJava Action0 whose call hides the fragment's surcharge-toggle
 * progress indicator; instances are built only through the static create factory, never directly.
 */
package com.garrevio.whitelabel.fragments.basket;

final class SurchargeToggleProgressCallback implements rx.functions.Action0 {
    private final BasketFragment fragment;

    private SurchargeToggleProgressCallback(BasketFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action0 create(BasketFragment fragment) {
        return new SurchargeToggleProgressCallback(fragment);
    }

    @Override
    public void call() {
        this.fragment.hideToggleSurchargeProgress();
    }
}
