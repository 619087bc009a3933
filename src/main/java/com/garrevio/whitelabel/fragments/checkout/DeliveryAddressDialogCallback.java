package com.garrevio.whitelabel.fragments.checkout;

/**
 * Passes the dialog and the action unchanged to onCostDialogConfirmed. Each create call returns a
 * new instance bound to one fragment.
 */
final class DeliveryAddressDialogCallback implements com.afollestad.materialdialogs.f.j {
    private final DeliveryAddressFragment fragment;

    private DeliveryAddressDialogCallback(DeliveryAddressFragment deliveryAddressFragment) {
        this.fragment = deliveryAddressFragment;
    }

    public static com.afollestad.materialdialogs.f.j create(DeliveryAddressFragment deliveryAddressFragment) {
        return new DeliveryAddressDialogCallback(deliveryAddressFragment);
    }

    @Override
    public void a(com.afollestad.materialdialogs.f dialog, com.afollestad.materialdialogs.b_2 action) {
        this.fragment.onCostDialogConfirmed(dialog, action);
    }
}
