// Stand-in for the Google Maps Android API's CameraUpdateFactory (play-services-maps), which can't be
// had here. It builds plain CameraUpdate values that GoogleMap records as its camera state.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    /**
     * This works before any map exists, unlike the library, whose factory throws until the maps
     * API is initialized.
     */
    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(nonNull(latLng), null, zoom, 0);
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        if (bounds == null) {
            throw new NullPointerException("bounds must not be null");
        }
        return new CameraUpdate(bounds.getCenter(), bounds, Float.NaN, padding);
    }

    private static LatLng nonNull(LatLng latLng) {
        if (latLng == null) {
            throw new NullPointerException("latLng must not be null");
        }
        return latLng;
    }
}
