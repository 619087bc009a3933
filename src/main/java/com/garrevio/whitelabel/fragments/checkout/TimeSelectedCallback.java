/*
 * A Material Dialogs button callback that carries a time slot list from dialog creation to
 * OrderTimeFragment.onTimeSelected, with one instance per call to create.
 */
package com.garrevio.whitelabel.fragments.checkout;

import java.util.ArrayList;

/**
 * Keeps the list reference given to create, not a copy. Changes made to that list afterwards are
 * seen when onTimeSelected runs.
 */
final class TimeSelectedCallback implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
    private final OrderTimeFragment fragment;
    /**
     * A raw ArrayList, so element types are not checked here.
     */
    private final ArrayList timeSlots;

    private TimeSelectedCallback(OrderTimeFragment fragment, ArrayList timeSlots) {
        this.fragment = fragment;
        this.timeSlots = timeSlots;
    }

    /**
     * Stores both arguments as given, with no null checks.
     */
    public static com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback create(OrderTimeFragment fragment, ArrayList timeSlots) {
        return new TimeSelectedCallback(fragment, timeSlots);
    }

    @Override
    public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction action) {
        // The button that fired is passed on unchecked. The fragment decides what each
        // DialogAction means.
        this.fragment.onTimeSelected(this.timeSlots, dialog, action);
    }
}
