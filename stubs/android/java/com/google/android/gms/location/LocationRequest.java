// Stand-in for Google Play services' LocationRequest (play-services-location), which can't be had here.
// It keeps the interval and priority that FusedLocationProviderApi turns into platform
// LocationManager requests.
package com.google.android.gms.location;

public final class LocationRequest {
    /** Priority value asking for the most accurate fixes (GPS as well as network). */
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    long interval = 3600000L;
    int priority = 102;

    public LocationRequest() {
    }

    public LocationRequest setInterval(long millis) {
        if (millis < 0) {
            throw new IllegalArgumentException("invalid interval: " + millis);
        }
        this.interval = millis;
        return this;
    }

    /**
     * Any value is accepted, where the library rejects unknown priorities with
     * IllegalArgumentException.
     */
    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }
}
