/*
 * Builds MaterialDialog instances with the app's shared look. createBuilder sets the fonts and
 * colors, and createDialog builds on it to show a one-button message dialog.
 */
package com.garrevio.whitelabel.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;

import com.afollestad.materialdialogs.MaterialDialog;
import com.garrevio.milanopizza.R;

public final class DialogFactory {

    public static MaterialDialog.Builder createBuilder(Context c) {
        Resources res = c.getResources();
        // The color_base_lighter value colors both action buttons and the widgets, with Color.RED
        // passed as ViewUtils.getColor's second argument.
        int backgroundColor =  ViewUtils.getColor(res.getInteger(R.integer.color_base_lighter), Color.RED);

        return new MaterialDialog.Builder(c)
            .typeface(ViewUtils.getTypeface(4, c), ViewUtils.getTypeface(3, c))
            .itemsColor(Color.BLACK)
            .contentColor(Color.BLACK)
            .positiveColor(backgroundColor)
            .negativeColor(backgroundColor)
            .widgetColor(backgroundColor);
    }

    public static MaterialDialog createDialog(Context c, CharSequence title, CharSequence message, CharSequence positive, MaterialDialog.SingleButtonCallback positiveCallback) {
        if (positive == null) positive = c.getString(R.string.ok);
        if (positiveCallback == null) positiveCallback = DialogDismissAction.getInstance();

        // Back and outside touches can't cancel this dialog, so it closes only through the
        // positive callback, which by default dismisses it. show() displays the dialog at once and
        // returns it.
        return createBuilder(c)
                .canceledOnTouchOutside(false)
                .cancelable(false)
                .title(title)
                .content(message)
                .positiveText(positive)
                .onPositive(positiveCallback)
                .show();
    }
}
