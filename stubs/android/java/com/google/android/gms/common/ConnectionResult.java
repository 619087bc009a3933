// Stand-in for Google Play services' ConnectionResult (play-services-base), which can't be had here.
// It only carries the status code that GoogleApiClient hands to a failed connection's listener.
package com.google.android.gms.common;

public final class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;

    private final int statusCode;

    /**
     * This stub has no getErrorCode(), unlike the library class, so the code shows only through
     * toString.
     */
    public ConnectionResult(int statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public String toString() {
        return "ConnectionResult{statusCode=" + statusCode + "}";
    }
}
