package com.garrevio.whitelabel.fragments.checkout;

final class AddressSavedAction implements rx.functions.Action1 {
    private final DeliveryAddressFragment fragment;

    private AddressSavedAction(DeliveryAddressFragment deliveryAddressFragment) {
        this.fragment = deliveryAddressFragment;
    }

    public static rx.functions.Action1 create(DeliveryAddressFragment deliveryAddressFragment) {
        return new AddressSavedAction(deliveryAddressFragment);
    }

    @Override
    public void call(Object obj) {
        this.fragment.onDeliveryCostChecked((Boolean) obj);
    }
}
