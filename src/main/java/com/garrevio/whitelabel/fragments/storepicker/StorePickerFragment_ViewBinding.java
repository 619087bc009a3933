/*
 * Connects a StorePickerFragment to its inflated layout. The constructor looks up four views into
 * the fragment's fields, routes taps on the map expander to onMapExpanderTapped, and reads the
 * status bar height in pixels. unbind reverses this once, clearing the view fields and the click
 * listener.
 */
package com.garrevio.whitelabel.fragments.storepicker;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrevio.milanopizza.R;

/**
 * Bind views.
 */

public class StorePickerFragment_ViewBinding implements Unbinder {

    private StorePickerFragment target;

    private View expanderView;

    public StorePickerFragment_ViewBinding(StorePickerFragment target, View source) {
        this.target = target;
        // Bind views.
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
        target.tvLocationName = Utils.findRequiredViewAsType(source, R.id.tvLocationName, "field 'tvLocationName'", TextView.class);
        target.mapContainer = Utils.findRequiredView(source, R.id.mapContainer, "field 'mapContainer'");
        target.tvStoreTitle = Utils.findRequiredViewAsType(source, R.id.tvStoreTitle, "field 'tvStoreTitle'", TextView.class);

        expanderView = Utils.findRequiredView(source, R.id.llMapExpanderLayout, "method 'onMapExpanderTapped'");
        // The debouncing listener drops taps that arrive in quick succession, so rapid repeated
        // taps are not all passed to the fragment.
        expanderView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onMapExpanderTapped();
            }
        });

        // Bind values.
        target.statusBarHeight = source.getContext().getResources().getDimensionPixelSize(R.dimen.status_bar_height);
    }

    @Override
    public void unbind() {
        StorePickerFragment target = this.target;
        // Clearing target first makes a second unbind fail with this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivArrow = null;
        target.tvLocationName = null;
        target.mapContainer = null;
        target.tvStoreTitle = null;

        expanderView.setOnClickListener(null);
        expanderView = null;
    }
}
