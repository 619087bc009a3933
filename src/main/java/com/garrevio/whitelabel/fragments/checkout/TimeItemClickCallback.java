/*
 * A single-choice list callback for the Material Dialogs time list, served as one eagerly built
 * instance through getInstance.
 */
package com.garrevio.whitelabel.fragments.checkout;

import android.view.View;

/**
 * Holds no state, so one shared instance is reused. It forwards to the static onTimeItemClicked.
 */
final class TimeItemClickCallback implements com.afollestad.materialdialogs.MaterialDialog.ListCallbackSingleChoice {
    /**
     * Built during class initialization, so every getInstance call returns this object.
     */
    private static final TimeItemClickCallback instance = new TimeItemClickCallback();

    /**
     * Private, so no other instance can be made.
     */
    private TimeItemClickCallback() {

    }

    public static com.afollestad.materialdialogs.MaterialDialog.ListCallbackSingleChoice getInstance() {
        return instance;
    }

    /**
     * The target is static, so no fragment reference is held and the shared instance keeps no
     * fragment alive.
     */
    @Override
    public boolean onSelection(com.afollestad.materialdialogs.MaterialDialog dialog, View view, int position, CharSequence text) {
        // Returns the result of onTimeItemClicked unchanged.
        return OrderTimeFragment.onTimeItemClicked(dialog, view, position, text);
    }
}
