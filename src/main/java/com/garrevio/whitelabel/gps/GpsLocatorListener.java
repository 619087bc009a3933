/*
 * Receives either a location fix or notice that the locator gave up.
 */
package com.garrevio.whitelabel.gps;

import android.location.Location;

public interface GpsLocatorListener {
    void onLocationFound(Location location);
    void onLocatorFinished();
}
