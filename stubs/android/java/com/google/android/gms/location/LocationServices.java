// Stand-in for Google Play services' LocationServices (play-services-location), which can't be had
// here. API is a plain token for GoogleApiClient.Builder.addApi; FusedLocationApi reads the platform
// LocationManager instead of the fused provider of the Play Services app.
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

public final class LocationServices {
    public static final Api API = new Api("LocationServices.API");
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

    private LocationServices() {
    }
}
