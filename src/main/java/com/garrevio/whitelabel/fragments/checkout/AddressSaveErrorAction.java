package com.garrevio.whitelabel.fragments.checkout;

/**
 * Parameterless callback whose only effect is hideProgress on the fragment passed to create.
 */
final class AddressSaveErrorAction implements rx.functions.Action0 {
    private final DeliveryAddressFragment fragment;

    private AddressSaveErrorAction(DeliveryAddressFragment deliveryAddressFragment) {
        this.fragment = deliveryAddressFragment;
    }

    public static rx.functions.Action0 create(DeliveryAddressFragment deliveryAddressFragment) {
        return new AddressSaveErrorAction(deliveryAddressFragment);
    }

    @Override
    public void call() {
        this.fragment.hideProgress();
    }
}
