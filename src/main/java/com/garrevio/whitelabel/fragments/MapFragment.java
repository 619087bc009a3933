/*
 * Injection and the store lookup happen in onViewCreated before the map is requested, so store is
 * set by the time onMapReady runs. A SupportMapFragment is added as a child into mapContainer, and
 * the maps library later calls back with the ready map. The marker and the camera position are set
 * once, in that callback.
 */
package com.garrevio.whitelabel.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;

import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.business.BusinessProfile;
import com.garrevio.whitelabel.business.Store;
import com.garrevio.whitelabel.di.AppComponentImpl;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Shows one store on a map with a marker, centred on it. Arguments: TAB_IDX, the tab it is shown
 * in (its toolbar gets the store's name), and STORE_ID, the id of a store in the business profile.
 */
public final class MapFragment extends BaseFragment implements OnMapReadyCallback {

    @Inject
    public BusinessProfile businessProfile;

    private Store store;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.map_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        AppComponentImpl.get().inject(this);

        Bundle args = getArguments();
        // A missing STORE_ID reads as 0; the lookup must yield a store, or store.name below
        // throws.
        store = businessProfile.stores.get(args.getInt("STORE_ID"));

        SupportMapFragment mapFragment = SupportMapFragment.newInstance();
        getChildFragmentManager().beginTransaction()
                .add(R.id.mapContainer, mapFragment)
                .commit();
        // The callback can arrive after the transaction commits, so the map's setup lives in
        // onMapReady rather than here.
        mapFragment.getMapAsync(this);

        setToolbarTitle(args.getInt("TAB_IDX"), store.name);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        LatLng position = new LatLng(store.latitude, store.longitude);
        googleMap.addMarker(new MarkerOptions().position(position).title(store.name));
        // moveCamera jumps to the marker without animation.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 15));
    }
}
