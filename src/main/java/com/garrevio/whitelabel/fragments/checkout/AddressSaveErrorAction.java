/*
 * Wraps DeliveryAddressFragment.hideProgress as an RxJava Action0 so it can run as a no-argument
 * callback, bound to one fragment through create.
 */
package com.garrevio.whitelabel.fragments.checkout;

/**
 * Parameterless callback whose only effect is hideProgress on the fragment passed to create.
 */
final class AddressSaveErrorAction implements rx.functions.Action0 {
    private final DeliveryAddressFragment fragment;

    private AddressSaveErrorAction(DeliveryAddressFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each call returns a new instance.
     */
    public static rx.functions.Action0 create(DeliveryAddressFragment fragment) {
        return new AddressSaveErrorAction(fragment);
    }

    @Override
    public void call() {
        this.fragment.hideProgress();
    }
}
