/*
 * Static helpers that read the app style from the AppComponentImpl singleton on every call and
 * fall back when a lookup gives nothing.
 */
package com.garrevio.whitelabel.views;

import android.content.Context;
import android.graphics.Typeface;

import com.garrevio.whitelabel.di.AppComponentImpl;
import com.garrevio.whitelabel.model.style.StyleColor;

/** App-style lookups for the views: colours by style colour id, typefaces by font id. */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** The style colour with this id, or the fallback while the style has none. */
    public static int getColor(int styleColorId, int fallback) {
        // styleColors is looked up by id, and a missing id gives null, so getColor(7, Color.BLACK)
        // returns black until colour 7 exists.
        final StyleColor color = AppComponentImpl.get().appStyle().styleColors.get(styleColorId);
        return color != null ? color.color : fallback;
    }

    /** Font 4 is the bold title face, any other id above 0 the body face; 0 keeps the view's own (null). */
    public static Typeface getTypeface(int fontId, Context context) {
        if (fontId <= 0) {
            // Negative ids are treated like 0.
            return null;
        }
        // Every id other than 4 gets the same default face, so ids 1 and 9 look alike.
        return fontId == 4 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT;
    }
}
