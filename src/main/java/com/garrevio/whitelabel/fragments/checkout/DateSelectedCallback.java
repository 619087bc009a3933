/*
 * A Material Dialogs button callback that carries the date picker's working data from the moment
 * the dialog is built to OrderTimeFragment.onDateSelected. That data is a table list, a length,
 * per-day schedules and a display list.
 */
package com.garrevio.whitelabel.fragments.checkout;

import com.garrevio.whitelabel.business.DaySchedule;

import java.util.ArrayList;

/**
 * Captures its arguments at creation and hands them to onDateSelected when the dialog action
 * fires. tableLength is fixed at that moment. The lists and the DaySchedule array are stored as
 * references, not copies, so later changes to them are visible.
 */
final class DateSelectedCallback implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
    private final OrderTimeFragment fragment;
    private final ArrayList table;
    private final int tableLength;
    /**
     * An array is stored, not a list. Its length is not compared with tableLength here, so the two
     * may differ.
     */
    private final DaySchedule[] dayTimeTables;
    private final ArrayList timeDisplay;

    private DateSelectedCallback(OrderTimeFragment fragment, ArrayList table, int tableLength, DaySchedule[] dayTimeTables, ArrayList timeDisplay) {
        this.fragment = fragment;
        this.table = table;
        this.tableLength = tableLength;
        this.dayTimeTables = dayTimeTables;
        this.timeDisplay = timeDisplay;
    }

    /**
     * Every call builds a new instance. Arguments are stored as given, with no null or length
     * checks.
     */
    public static com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback create(OrderTimeFragment fragment, ArrayList table, int tableLength, DaySchedule[] dayTimeTables, ArrayList timeDisplay) {
        return new DateSelectedCallback(fragment, table, tableLength, dayTimeTables, timeDisplay);
    }

    @Override
    public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction action) {
        // Passes every captured value, plus the dialog and the pressed button. Which button fired
        // is not checked here, so a callback registered on more than one button sends them all to
        // onDateSelected.
        this.fragment.onDateSelected(this.table, this.tableLength, this.dayTimeTables, this.timeDisplay, dialog, action);
    }
}
