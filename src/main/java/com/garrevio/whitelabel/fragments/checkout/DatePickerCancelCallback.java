/*
 * A Material Dialogs button callback for cancelling the date picker, exposed as one eagerly
 * created instance through getInstance.
 */
package com.garrevio.whitelabel.fragments.checkout;

/**
 * Holds no state, so one shared instance serves every dialog. It forwards to the static
 * cancelDatePicker.
 */
final class DatePickerCancelCallback implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
    /**
     * Created once during class initialization, so every getInstance call returns the same object.
     */
    private static final DatePickerCancelCallback instance = new DatePickerCancelCallback();

    /**
     * Private, so no second instance can be made outside the class.
     */
    private DatePickerCancelCallback() {

    }

    public static com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback getInstance() {
        return instance;
    }

    @Override
    public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction action) {
        // A static call with no fragment instance involved, so the shared callback keeps no
        // fragment alive.
        OrderTimeFragment.cancelDatePicker(dialog, action);
    }
}
