// Stand-in for the Google Maps Android API's SupportMapFragment (play-services-maps), which can't be had
// here. Its view is a plain light-coloured FrameLayout; it holds one GoogleMap (state only, no drawing)
// and hands it to getMapAsync callbacks on the main thread once the fragment's view exists.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private static final int MAP_BACKGROUND = 0xFFE9EEF2;

    private final GoogleMap map = new GoogleMap();
    private final List<OnMapReadyCallback> pending = new ArrayList<>();

    public SupportMapFragment() {
    }

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        view.setBackgroundColor(MAP_BACKGROUND);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<OnMapReadyCallback> ready = new ArrayList<>(pending);
        pending.clear();
        for (OnMapReadyCallback callback : ready) {
            post(callback);
        }
    }

    /** Must be called on the main thread. The callback runs later, on the main thread. */
    public void getMapAsync(OnMapReadyCallback callback) {
        // No main-thread check is made here; the library's getMapAsync throws
        // IllegalStateException when called off the main thread.
        if (callback == null) {
            throw new NullPointerException("callback must not be null");
        }
        if (getView() != null) {
            post(callback);
        } else {
            pending.add(callback);
        }
    }

    private void post(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (getView() != null) {
                    callback.onMapReady(map);
                } else {
                    pending.add(callback); // view went away meanwhile: wait for the next one
                }
            }
        });
    }
}
