package com.garrevio.whitelabel.fragments.checkout;

import com.garrevio.whitelabel.business.DaySchedule;

import java.util.ArrayList;

/**
 * Captures its arguments at creation and hands them to onDateSelected when the dialog action
 * fires. selectedIndex is fixed at that moment. The lists and the DaySchedule array are stored as
 * references, not copies, so later changes to them are visible.
 */
final class DateSelectedCallback implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
    private final OrderTimeFragment fragment;
    private final ArrayList labels;
    private final int selectedIndex;
    private final DaySchedule[] groups;
    private final ArrayList selectedGroups;

    private DateSelectedCallback(OrderTimeFragment orderTimeFragment, ArrayList arrayList, int i, DaySchedule[] dayScheduleArr, ArrayList arrayList2) {
        this.fragment = orderTimeFragment;
        this.labels = arrayList;
        this.selectedIndex = i;
        this.groups = dayScheduleArr;
        this.selectedGroups = arrayList2;
    }

    public static com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback create(OrderTimeFragment orderTimeFragment, ArrayList arrayList, int i, DaySchedule[] dayScheduleArr, ArrayList arrayList2) {
        return new DateSelectedCallback(orderTimeFragment, arrayList, i, dayScheduleArr, arrayList2);
    }

    @Override
    public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction action) {
        this.fragment.onDateSelected(this.labels, this.selectedIndex, this.groups, this.selectedGroups, dialog, action);
    }
}
