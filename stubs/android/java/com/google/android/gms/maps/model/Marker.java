// Stand-in for the Google Maps Android API's Marker (play-services-maps), which can't be had here.
// It holds the marker's position, title and icon; nothing is drawn.
package com.google.android.gms.maps.model;

/**
 * This stub has no remove(), unlike the library's Marker, so a marker stays in
 * GoogleMap.getMarkers() once it has been added.
 */
public final class Marker {
    private LatLng position;
    private String title;
    private BitmapDescriptor icon;

    /** Made by GoogleMap.addMarker from the options' current values. */
    public Marker(MarkerOptions options) {
        if (options.position == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        this.position = options.position;
        this.title = options.title;
        this.icon = options.icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        if (position == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    @Override
    public String toString() {
        return "Marker{" + title + " at " + position + ", icon=" + icon + "}";
    }
}
