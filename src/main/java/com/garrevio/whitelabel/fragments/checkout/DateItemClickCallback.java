package com.garrevio.whitelabel.fragments.checkout;

import android.view.View;

import java.util.ArrayList;

/**
 * Captures the list reference at creation. On each click it passes that list, with the position
 * and text, to onDateItemChosen and returns that method's result.
 */
final class DateItemClickCallback implements com.afollestad.materialdialogs.MaterialDialog.ListCallbackSingleChoice {
    private final OrderTimeFragment fragment;
    private final ArrayList items;

    private DateItemClickCallback(OrderTimeFragment orderTimeFragment, ArrayList arrayList) {
        this.fragment = orderTimeFragment;
        this.items = arrayList;
    }

    public static com.afollestad.materialdialogs.MaterialDialog.ListCallbackSingleChoice create(OrderTimeFragment orderTimeFragment, ArrayList arrayList) {
        return new DateItemClickCallback(orderTimeFragment, arrayList);
    }

    @Override
    public boolean onSelection(com.afollestad.materialdialogs.MaterialDialog dialog, View view, int i, CharSequence charSequence) {
        return this.fragment.onDateItemChosen(this.items, dialog, view, i, charSequence);
    }
}
