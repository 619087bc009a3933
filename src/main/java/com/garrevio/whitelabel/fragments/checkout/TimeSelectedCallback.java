package com.garrevio.whitelabel.fragments.checkout;

import java.util.ArrayList;

/**
 * Keeps the list reference given to create, not a copy. Changes made to that list afterwards are
 * seen when onTimeSelected runs.
 */
final class TimeSelectedCallback implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
    private final OrderTimeFragment fragment;
    private final ArrayList items;

    private TimeSelectedCallback(OrderTimeFragment orderTimeFragment, ArrayList arrayList) {
        this.fragment = orderTimeFragment;
        this.items = arrayList;
    }

    public static com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback create(OrderTimeFragment orderTimeFragment, ArrayList arrayList) {
        return new TimeSelectedCallback(orderTimeFragment, arrayList);
    }

    @Override
    public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction action) {
        this.fragment.onTimeSelected(this.items, dialog, action);
    }
}
