// Stand-in for the Google Maps Android API's OnMapReadyCallback (play-services-maps), which can't be
// had here. SupportMapFragment calls it with its GoogleMap once the fragment's view exists.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
