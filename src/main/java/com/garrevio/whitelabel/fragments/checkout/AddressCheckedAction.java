/*
 * Adapts DeliveryAddressFragment.onBasketAddressChecked into a raw RxJava Action1. The private
 * constructor leaves create as the only way to obtain one, and each instance is bound to a single
 * fragment.
 */
package com.garrevio.whitelabel.fragments.checkout;

/**
 * Forwards each emitted value to onBasketAddressChecked on the fragment passed to create.
 */
final class AddressCheckedAction implements rx.functions.Action1 {
    private final DeliveryAddressFragment fragment;

    private AddressCheckedAction(DeliveryAddressFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(DeliveryAddressFragment fragment) {
        return new AddressCheckedAction(fragment);
    }

    /**
     * Null is not rejected: it passes the cast and reaches the fragment as null.
     */
    @Override
    public void call(Object value) {
        // A value that is not a Boolean throws ClassCastException before the fragment is called.
        this.fragment.onBasketAddressChecked((Boolean) value);
    }
}
