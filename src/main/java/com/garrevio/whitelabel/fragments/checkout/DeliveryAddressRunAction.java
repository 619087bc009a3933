package com.garrevio.whitelabel.fragments.checkout;

/**
 * Parameterless callback whose only effect is dismissDeliveryProgress on the fragment passed to
 * create.
 */
final class DeliveryAddressRunAction implements rx.b.a_2 {
    private final DeliveryAddressFragment fragment;

    private DeliveryAddressRunAction(DeliveryAddressFragment deliveryAddressFragment) {
        this.fragment = deliveryAddressFragment;
    }

    public static rx.b.a_2 create(DeliveryAddressFragment deliveryAddressFragment) {
        return new DeliveryAddressRunAction(deliveryAddressFragment);
    }

    @Override
    public void a() {
        this.fragment.dismissDeliveryProgress();
    }
}
