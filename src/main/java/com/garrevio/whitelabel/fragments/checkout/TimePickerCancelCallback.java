/*
 * A Material Dialogs button callback for cancelling the time picker, exposed as one instance
 * shared by all callers.
 */
package com.garrevio.whitelabel.fragments.checkout;

final class TimePickerCancelCallback implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
    /**
     * Holds no state, so one shared instance serves every dialog. It forwards to the static
     * cancelTimePicker.
     */
    private static final TimePickerCancelCallback instance = new TimePickerCancelCallback();

    /**
     * Private, so the object returned by getInstance stays the only one.
     */
    private TimePickerCancelCallback() {

    }

    public static com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback getInstance() {
        return instance;
    }

    @Override
    public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction action) {
        // A static call, so no fragment is referenced and the shared instance keeps no fragment
        // reachable.
        OrderTimeFragment.cancelTimePicker(dialog, action);
    }
}
