// Stand-in for Google Play services' fused-location LocationListener (play-services-location), which
// can't be had here. FusedLocationProviderApi forwards platform LocationManager fixes to it.
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
