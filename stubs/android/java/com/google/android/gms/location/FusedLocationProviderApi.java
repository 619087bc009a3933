// Stand-in for Google Play services' FusedLocationProviderApi (play-services-location), which can't be
// had here. Fixes come from the platform LocationManager of the client's context: the last known
// location is the newest of the GPS and network providers' last fixes, and location updates are a
// platform LocationListener on the main looper that forwards each fix while the client is connected.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FusedLocationProviderApi {

    private final Map<LocationListener, List<Forwarder>> registrations = new HashMap<>();

    FusedLocationProviderApi() {
    }

    public Location getLastLocation(GoogleApiClient client) {
        LocationManager manager = managerOf(client);
        Location newest = null;
        for (String provider : providers(manager, LocationRequest.PRIORITY_HIGH_ACCURACY)) {
            Location fix = manager.getLastKnownLocation(provider);
            if (fix != null && (newest == null || fix.getTime() > newest.getTime())) {
                newest = fix;
            }
        }
        return newest;
    }

    /**
     * This returns nothing, where the library returns a PendingResult. Fixes always arrive on the
     * main looper, even when this is called from another Looper thread, whose looper the library
     * would use.
     */
    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        if (listener == null) {
            throw new NullPointerException("listener must not be null");
        }
        LocationManager manager = managerOf(client);
        removeLocationUpdates(client, listener);
        // One platform listener per provider: the platform keeps a single request per listener object.
        List<String> providers = providers(manager, request.priority);
        List<Forwarder> forwarders = new ArrayList<>();
        for (int i = 0; i < providers.size(); i++) {
            forwarders.add(new Forwarder(client, manager, listener));
        }
        synchronized (registrations) {
            registrations.put(listener, forwarders);
        }
        for (int i = 0; i < providers.size(); i++) {
            manager.requestLocationUpdates(providers.get(i), request.interval, 0f, forwarders.get(i), Looper.getMainLooper());
        }
    }

    /**
     * The client argument is ignored; each forwarder is removed from the manager it was registered
     * with.
     */
    public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        List<Forwarder> forwarders;
        synchronized (registrations) {
            forwarders = registrations.remove(listener);
        }
        if (forwarders != null) {
            for (Forwarder forwarder : forwarders) {
                forwarder.manager.removeUpdates(forwarder);
            }
        }
    }

    private static LocationManager managerOf(GoogleApiClient client) {
        if (client == null || !client.isConnected()) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
        return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /** GPS first (only for high-accuracy requests), then network; providers the device lacks are skipped. */
    private static List<String> providers(LocationManager manager, int priority) {
        List<String> present = manager.getAllProviders();
        List<String> wanted = new ArrayList<>();
        if (priority == LocationRequest.PRIORITY_HIGH_ACCURACY && present.contains(LocationManager.GPS_PROVIDER)) {
            wanted.add(LocationManager.GPS_PROVIDER);
        }
        if (present.contains(LocationManager.NETWORK_PROVIDER)) {
            wanted.add(LocationManager.NETWORK_PROVIDER);
        }
        return wanted;
    }

    private final class Forwarder implements android.location.LocationListener {
        final GoogleApiClient client;
        final LocationManager manager;
        final LocationListener target;

        Forwarder(GoogleApiClient client, LocationManager manager, LocationListener target) {
            this.client = client;
            this.manager = manager;
            this.target = target;
        }

        @Override
        public void onLocationChanged(Location location) {
            boolean current;
            synchronized (registrations) {
                List<Forwarder> forwarders = registrations.get(target);
                current = forwarders != null && forwarders.contains(this);
            }
            if (!current || !client.isConnected()) {
                // Removed or disconnected meanwhile: stop listening and drop the fix.
                if (current) {
                    removeLocationUpdates(client, target);
                } else {
                    manager.removeUpdates(this);
                }
                return;
            }
            target.onLocationChanged(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }
}
