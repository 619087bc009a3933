/*
 * Wraps DeliveryAddressFragment.dismissDeliveryProgress as an RxJava Action0, the no-argument
 * form, so it can run as a callback that receives no value.
 */
package com.garrevio.whitelabel.fragments.checkout;

/**
 * Parameterless callback whose only effect is dismissDeliveryProgress on the fragment passed to
 * create.
 */
final class AddressCheckErrorAction implements rx.functions.Action0 {
    private final DeliveryAddressFragment fragment;

    private AddressCheckErrorAction(DeliveryAddressFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each call makes a new instance holding the given fragment.
     */
    public static rx.functions.Action0 create(DeliveryAddressFragment fragment) {
        return new AddressCheckErrorAction(fragment);
    }

    @Override
    public void call() {
        this.fragment.dismissDeliveryProgress();
    }
}
