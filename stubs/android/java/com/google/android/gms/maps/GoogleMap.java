// Stand-in for the Google Maps Android API's GoogleMap (play-services-maps), which can't be had here.
// Nothing is rendered: the map only keeps its state, the markers added to it and where the camera was
// last moved, and exposes them through getMarkers() / getCameraTarget() / getCameraZoom() /
// getCameraBounds() so tests can read them.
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
    private float cameraZoom = 2f;
    private LatLngBounds cameraBounds;

    GoogleMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        cameraTarget = update.target;
        cameraBounds = update.bounds;
        if (!Float.isNaN(update.zoom)) {
            cameraZoom = update.zoom;
        }
    }

    /** No animation is drawn, so this moves the camera at once. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /** Test hook: the markers added so far, oldest first (read-only view). */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(markers);
    }

    /** Test hook: the camera's last target (the centre of the bounds for a bounds update). */
    public LatLng getCameraTarget() {
        return cameraTarget;
    }

    /** Test hook: the last zoom that was set explicitly (2 before any). */
    public float getCameraZoom() {
        return cameraZoom;
    }

    /** Test hook: the bounds of the last camera move, or null if it was not a bounds update. */
    public LatLngBounds getCameraBounds() {
        return cameraBounds;
    }
}
