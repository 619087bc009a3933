/*
 * Links a store row's click to its view holder. Each click calls selectStore with the listener
 * captured at creation, so the store reported is the one the holder holds at click time.
 */
package com.garrevio.whitelabel.fragments.about;

import android.view.View;

final class StoreClickListener implements View.OnClickListener {

    private final AboutStoresAdapter.StoreViewHolder holder;
    private final OnStoreSelectedListener listener;

    private StoreClickListener(AboutStoresAdapter.StoreViewHolder holder, OnStoreSelectedListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    public static View.OnClickListener create(AboutStoresAdapter.StoreViewHolder holder, OnStoreSelectedListener listener) {
        return new StoreClickListener(holder, listener);
    }

    @Override
    public void onClick(View v) {
        holder.selectStore(listener, v);
    }
}
