package com.garrevio.whitelabel.fragments.checkout;

/**
 * Passes the dialog and the action unchanged to onCostDialogConfirmed. Each create call returns a
 * new instance bound to one fragment.
 */
final class DeliveryAddressDialogCallback implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
    private final DeliveryAddressFragment fragment;

    private DeliveryAddressDialogCallback(DeliveryAddressFragment deliveryAddressFragment) {
        this.fragment = deliveryAddressFragment;
    }

    public static com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback create(DeliveryAddressFragment deliveryAddressFragment) {
        return new DeliveryAddressDialogCallback(deliveryAddressFragment);
    }

    @Override
    public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction action) {
        this.fragment.onCostDialogConfirmed(dialog, action);
    }
}
