package com.garrevio.whitelabel.fragments.checkout;

final class DeliveryAddressFlagConsumer implements rx.b.b_2 {
    private final DeliveryAddressFragment fragment;

    private DeliveryAddressFlagConsumer(DeliveryAddressFragment deliveryAddressFragment) {
        this.fragment = deliveryAddressFragment;
    }

    public static rx.b.b_2 create(DeliveryAddressFragment deliveryAddressFragment) {
        return new DeliveryAddressFlagConsumer(deliveryAddressFragment);
    }

    @Override
    public void call(Object obj) {
        this.fragment.onDeliveryCostChecked((Boolean) obj);
    }
}
