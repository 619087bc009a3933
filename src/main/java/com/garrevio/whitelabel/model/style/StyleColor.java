/*
 * Immutable. The four-part constructor packs its channels through Color.argb, each in 0 to 255.
 */
package com.garrevio.whitelabel.model.style;

import android.graphics.Color;

/** One app-style colour, as an ARGB int. */
public final class StyleColor {
    /**
     * Packed ARGB, alpha in the top byte.
     */
    public final int color;

    public StyleColor(int color) {
        this.color = color;
    }

    public StyleColor(int alpha, int red, int green, int blue) {
        this(Color.argb(alpha, red, green, blue));
    }
}
