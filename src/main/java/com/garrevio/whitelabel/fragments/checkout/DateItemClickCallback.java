/*
 * A single-choice list callback for a Material Dialogs date list. It routes each selection,
 * together with the list bound at creation, to OrderTimeFragment.onDateItemChosen.
 */
package com.garrevio.whitelabel.fragments.checkout;

import android.view.View;

import java.util.ArrayList;

/**
 * Captures the list reference at creation. On each click it passes that list, with the position
 * and text, to onDateItemChosen and returns that method's result.
 */
final class DateItemClickCallback implements com.afollestad.materialdialogs.MaterialDialog.ListCallbackSingleChoice {
    private final OrderTimeFragment fragment;
    /**
     * A raw ArrayList, so the element type is not checked here and is left to onDateItemChosen.
     */
    private final ArrayList tables;

    private DateItemClickCallback(OrderTimeFragment fragment, ArrayList tables) {
        this.fragment = fragment;
        this.tables = tables;
    }

    /**
     * Each call returns a new instance holding the given fragment and list, with no null checks.
     */
    public static com.afollestad.materialdialogs.MaterialDialog.ListCallbackSingleChoice create(OrderTimeFragment fragment, ArrayList tables) {
        return new DateItemClickCallback(fragment, tables);
    }

    @Override
    public boolean onSelection(com.afollestad.materialdialogs.MaterialDialog dialog, View view, int position, CharSequence text) {
        // Material Dialogs reads the returned boolean to decide whether to accept the chosen item.
        return this.fragment.onDateItemChosen(this.tables, dialog, view, position, text);
    }
}
