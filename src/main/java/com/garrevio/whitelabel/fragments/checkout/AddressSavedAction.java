/*
 * Adapts DeliveryAddressFragment.onDeliveryCostChecked into a raw RxJava Action1, bound to one
 * fragment through create.
 */
package com.garrevio.whitelabel.fragments.checkout;

final class AddressSavedAction implements rx.functions.Action1 {
    private final DeliveryAddressFragment fragment;

    private AddressSavedAction(DeliveryAddressFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(DeliveryAddressFragment fragment) {
        return new AddressSavedAction(fragment);
    }

    @Override
    public void call(Object value) {
        // A value that is not a Boolean throws ClassCastException here. Null passes through
        // unchanged.
        this.fragment.onDeliveryCostChecked((Boolean) value);
    }
}
