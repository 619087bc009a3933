/*
 * Implements SurchargeToggleCallback by delegating to BasketFragment, so code that reports
 * surcharge changes needs only the interface, not the fragment.
 */
package com.garrevio.whitelabel.fragments.basket;

import com.garrevio.whitelabel.basket.Surcharge;

/**
 * Passes each surcharge and its new removed state unchanged to toggleSurcharge on
 * the fragment it was created with.
 */
final class ToggleSurchargeCallback implements SurchargeToggleCallback {
    private final BasketFragment fragment;

    private ToggleSurchargeCallback(BasketFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns the interface type, so callers see only onSurchargeChecked. Each call makes a new
     * instance.
     */
    public static SurchargeToggleCallback create(BasketFragment fragment) {
        return new ToggleSurchargeCallback(fragment);
    }

    @Override
    public void onSurchargeChecked(Surcharge surcharge, boolean removed) {
        this.fragment.toggleSurcharge(surcharge, removed);
    }
}
