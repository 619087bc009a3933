/*
 * A raw RxJava Action1 that delivers each emitted list to
 * DeliveryAddressFragment.applyGeocodedAddress. create binds it to one fragment.
 */
package com.garrevio.whitelabel.fragments.checkout;

import java.util.List;

/**
 * Forwards each emitted value to applyGeocodedAddress on the fragment passed to create.
 */
final class GeocodedAddressAction implements rx.functions.Action1 {
    private final DeliveryAddressFragment fragment;

    private GeocodedAddressAction(DeliveryAddressFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each call returns a new instance, and the constructor is private.
     */
    public static rx.functions.Action1 create(DeliveryAddressFragment fragment) {
        return new GeocodedAddressAction(fragment);
    }

    /**
     * The list's element type is not checked here. A wrong element type surfaces only where the
     * fragment reads the items.
     */
    @Override
    public void call(Object value) {
        // Raw cast: a value that is not a List throws ClassCastException here, and null passes
        // through.
        this.fragment.applyGeocodedAddress((List) value);
    }
}
