/*
 * Adapts a MaterialDialog single-button callback to DeliveryAddressFragment. The static factory
 * wraps the fragment, and each onClick call is forwarded unchanged to the fragment's
 * onCostDialogConfirmed.
 */
package com.garrevio.whitelabel.fragments.checkout;

final class DeliveryAddressDialogCallback implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
    private final DeliveryAddressFragment fragment;

    private DeliveryAddressDialogCallback(DeliveryAddressFragment fragment) {
        this.fragment = fragment;
    }

    public static com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback create(DeliveryAddressFragment fragment) {
        return new DeliveryAddressDialogCallback(fragment);
    }

    @Override
    public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction action) {
        // Passes both the dialog and the action through, so the fragment decides what to do for
        // the button that was pressed.
        this.fragment.onCostDialogConfirmed(dialog, action);
    }
}
