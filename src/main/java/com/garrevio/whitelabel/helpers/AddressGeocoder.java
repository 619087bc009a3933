/*
 * Turns a location into at most one address with the platform Geocoder, trying twice.
 */
package com.garrevio.whitelabel.helpers;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import com.garrevio.whitelabel.WhitelabelApp;

import timber.log.Timber;

import java.io.IOException;
import java.util.List;

public final class AddressGeocoder {
    private final Geocoder geocoder;

    public AddressGeocoder(WhitelabelApp context) {
        geocoder = new Geocoder(context);
    }

    public List<Address> findAddresses(Location location) {
        // Only IOException is retried; two attempts log 1 and then 0 attempts remaining, and null
        // is returned only after both fail. Other exceptions reach the caller.
        for (int i = 0; i < 2; i++) {
            try {
                return geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            } catch (IOException e) {
                Timber.e(e, "geocoder failed with message: %s", e.getMessage());
                Timber.w("attempts remaining: %s", (1 - i));
            }
        }
        return null;
    }
}
