/*
 * Gets one device location fix through the Google Play services fused location API and reports it
 * to a GpsLocatorListener. The constructor checks that the GPS provider is on, shows a progress
 * message and connects. onConnected asks the activity for location permission if needed, then
 * subscribes to updates. The first location, whether the last known one or the first update,
 * disconnects the client and goes to onLocationFound. If no fix has arrived ten seconds after
 * subscribing, GpsLocatorRetry leads to giveUp, which disconnects and calls onLocatorFinished; a
 * connection failure takes the same path.
 */
package com.garrevio.whitelabel.gps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationServices;
import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.activities.BaseActivity;
import com.garrevio.whitelabel.core.ProgressMessages;
import com.garrevio.whitelabel.di.AppComponentImpl;

import timber.log.Timber;

public final class GpsLocator implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {
    /**
     * Matched in the permission listener so it ignores results that belong to other requests.
     */
    private static final int ACCESS_LOCATION_REQUEST_CODE = 54927;

    /**
     * Asks for updates every 100 ms at high accuracy; only the first one is used, because
     * onLocationChanged unsubscribes.
     */
    private final LocationRequest locationRequest = new LocationRequest()
            .setInterval(100L)
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    
    private final BaseActivity activity;
    private final GpsLocatorListener callback;
    
    private final GoogleApiClient apiClient;
    
    /**
     * Set by onLocationChanged and read by fallbackIfNoFix, so the delayed retry does nothing once
     * a fix has been delivered.
     */
    private boolean locationFound = false;
    
    /**
     * Package-private so GpsLocatorInjector can set it; it is null until the injection in the
     * constructor runs.
     */
    ProgressMessages progress;
    
    public GpsLocator(BaseActivity activity, GpsLocatorListener callback) {
        this.activity = activity;
        this.callback = callback;
        
        // Must run before progress is used below.
        AppComponentImpl.get().inject(this);
        
        final LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // With GPS off the locator stops here: apiClient is null, only an alert is shown, and
        // neither listener method is called.
        if ( locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ) {
            apiClient = new GoogleApiClient.Builder(activity)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
            // The "gps" key ties this message to the hideProgress call in onPermissionDenied.
            progress.showProgress(R.string.progress_gps, "gps");
            apiClient.connect();
        } else {
            activity.showAlertFromResources(R.string.gps_dialog_location_disabled_title, R.string.gps_dialog_location_disabled_body, null);
            apiClient = null;
        }
    }
    
    @Override
    public void onConnected(Bundle bundle) {
        // Only fine location is checked here, but the request below asks for both fine and coarse.
        if ( android.support.v4.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ) {
            final android.support.v4.app.ActivityCompat.OnRequestPermissionsResultCallback listener = new android.support.v4.app.ActivityCompat.OnRequestPermissionsResultCallback() {
                @Override
                public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                    if ( requestCode == ACCESS_LOCATION_REQUEST_CODE ) {
                        // Both permissions must be granted; a partial grant or a result array
                        // shorter than 2 counts as a denial.
                        if ( grantResults.length >= 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED )
                            requestLocationUpdates();
                        else
                            onPermissionDenied();
                        // Removes itself after handling its own request code, so a later
                        // permission result does not reach it again.
                        activity.removePermissionListener(this);
                    }
                }
            };
            activity.addPermissionListener(listener);
            android.support.v4.app.ActivityCompat.requestPermissions(activity,
                             new String[] {android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION},
                             ACCESS_LOCATION_REQUEST_CODE);
        } else {
            requestLocationUpdates();
        }
    }

    private void requestLocationUpdates() {
        LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
        // A cached location lets the fix be reported at once, without waiting for an update.
        final Location lastLocation = LocationServices.FusedLocationApi.getLastLocation(apiClient);
        if ( lastLocation != null )
            onLocationChanged(lastLocation);
        else
            new Handler(Looper.getMainLooper()).postDelayed(GpsLocatorRetry.create(this), 10000);
    }

    void fallbackIfNoFix() {
        if ( !locationFound )
            giveUp();
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Only unsubscribes; the client stays connected and the listener is not told anything.
        LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
    }

    /**
     * Ends the attempt after a refused permission by dropping the connection, hiding the progress
     * message and showing an alert; the listener is not called.
     */
    private void onPermissionDenied() {
        apiClient.disconnect();
        progress.hideProgress("gps");
        activity.showAlertFromResources(R.string.gps_dialog_denied_title, R.string.gps_dialog_denied_body, null);
    }

    @Override
    public void onConnectionFailed(com.google.android.gms.common.ConnectionResult connectionResult) {
        giveUp();
    }

    private void giveUp() {
        // Removal may throw when the client is not connected, as after onConnectionFailed; any
        // exception is logged so that disconnect and the listener call still happen.
        try {
            LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
        } catch (Exception e) {
            Timber.e(e);
        }
        apiClient.disconnect();
        callback.onLocatorFinished();
    }

    @Override
    public void onLocationChanged(Location location) {
        // The flag is set first so that a pending retry finds the fix; the client is then
        // unsubscribed and disconnected before the location is handed on.
        locationFound = true;
        LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
        apiClient.disconnect();
        callback.onLocationFound(location);
    }
}
