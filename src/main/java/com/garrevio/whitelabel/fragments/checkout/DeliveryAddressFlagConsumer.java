package com.garrevio.whitelabel.fragments.checkout;

final class DeliveryAddressFlagConsumer implements rx.functions.Action1 {
    private final DeliveryAddressFragment fragment;

    private DeliveryAddressFlagConsumer(DeliveryAddressFragment deliveryAddressFragment) {
        this.fragment = deliveryAddressFragment;
    }

    public static rx.functions.Action1 create(DeliveryAddressFragment deliveryAddressFragment) {
        return new DeliveryAddressFlagConsumer(deliveryAddressFragment);
    }

    @Override
    public void call(Object obj) {
        this.fragment.onDeliveryCostChecked((Boolean) obj);
    }
}
