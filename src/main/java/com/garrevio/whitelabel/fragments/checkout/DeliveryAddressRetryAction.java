package com.garrevio.whitelabel.fragments.checkout;

/**
 * Parameterless callback whose only effect is hideProgress on the fragment passed to create.
 */
final class DeliveryAddressRetryAction implements rx.b.a_2 {
    private final DeliveryAddressFragment fragment;

    private DeliveryAddressRetryAction(DeliveryAddressFragment deliveryAddressFragment) {
        this.fragment = deliveryAddressFragment;
    }

    public static rx.b.a_2 create(DeliveryAddressFragment deliveryAddressFragment) {
        return new DeliveryAddressRetryAction(deliveryAddressFragment);
    }

    @Override
    public void a() {
        this.fragment.hideProgress();
    }
}
