package com.garrevio.whitelabel.fragments.basket;

import com.garrevio.whitelabel.basket.Surcharge;

/**
 * Receives a surcharge together with its new checked state.
 */
public interface SurchargeToggleCallback {
    void onSurchargeChecked(final Surcharge surcharge, boolean isChecked);
}
