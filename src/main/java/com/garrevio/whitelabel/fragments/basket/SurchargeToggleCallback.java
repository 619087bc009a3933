package com.garrevio.whitelabel.fragments.basket;

import com.garrevio.whitelabel.basket.Surcharge;

/**
 * Receives a surcharge together with its new removed state (true when its box was unchecked).
 */
public interface SurchargeToggleCallback {
    void onSurchargeChecked(final Surcharge surcharge, boolean removed);
}
