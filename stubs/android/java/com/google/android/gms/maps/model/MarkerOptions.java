// Stand-in for the Google Maps Android API's MarkerOptions (play-services-maps), which can't be had
// here. A builder of the values a Marker starts with.
package com.google.android.gms.maps.model;

/**
 * Keeps only position, title and icon, without the Maps API class's getters.
 */
public final class MarkerOptions {
    LatLng position;
    String title;
    BitmapDescriptor icon;

    public MarkerOptions() {
    }

    public MarkerOptions position(LatLng position) {
        if (position == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }
}
