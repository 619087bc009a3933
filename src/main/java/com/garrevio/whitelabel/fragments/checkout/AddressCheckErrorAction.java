package com.garrevio.whitelabel.fragments.checkout;

/**
 * Parameterless callback whose only effect is dismissDeliveryProgress on the fragment passed to
 * create.
 */
final class AddressCheckErrorAction implements rx.functions.Action0 {
    private final DeliveryAddressFragment fragment;

    private AddressCheckErrorAction(DeliveryAddressFragment deliveryAddressFragment) {
        this.fragment = deliveryAddressFragment;
    }

    public static rx.functions.Action0 create(DeliveryAddressFragment deliveryAddressFragment) {
        return new AddressCheckErrorAction(deliveryAddressFragment);
    }

    @Override
    public void call() {
        this.fragment.dismissDeliveryProgress();
    }
}
