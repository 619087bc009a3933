package com.garrevio.whitelabel.fragments.checkout;

/**
 * Holds no state, so one shared instance serves every dialog. It forwards to the static
 * cancelDatePicker.
 */
final class OrderTimeSingleChoiceCallback implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
    private static final OrderTimeSingleChoiceCallback instance = new OrderTimeSingleChoiceCallback();

    private OrderTimeSingleChoiceCallback() {

    }

    public static com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback getInstance() {
        return instance;
    }

    @Override
    public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction action) {
        OrderTimeFragment.cancelDatePicker(dialog, action);
    }
}
