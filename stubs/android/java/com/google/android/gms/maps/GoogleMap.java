// Stand-in for the Google Maps Android API's GoogleMap (play-services-maps), which can't be had here.
// Nothing is rendered: the map only keeps its state, the markers added to it and where the camera was
// last moved, and exposes them through getMarkers() / getCameraTarget() / getCameraBounds() so tests
// can read them.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GoogleMap {
    private final List<Marker> markers = new ArrayList<>();
    private LatLng cameraTarget = new LatLng(0, 0);
    private LatLngBounds cameraBounds;

    GoogleMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    /**
     * Zoom and padding are dropped, and a bounds update is taken at any time, while the library
     * throws IllegalStateException for one that comes before the map view is laid out.
     */
    public void moveCamera(CameraUpdate update) {
        cameraTarget = update.target;
        cameraBounds = update.bounds;
    }

    /** Test hook: the markers added so far, oldest first (read-only view). */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(markers);
    }

    /** Test hook: the camera's last target (the centre of the bounds for a bounds update). */
    public LatLng getCameraTarget() {
        return cameraTarget;
    }

    /** Test hook: the bounds of the last camera move, or null if it was not a bounds update. */
    public LatLngBounds getCameraBounds() {
        return cameraBounds;
    }
}
