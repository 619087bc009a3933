/*
 * Click handler for simple store rows that pairs one holder with one selection listener and, on
 * each click, hands the listener and the clicked view to that holder.
 */
package com.garrevio.whitelabel.fragments.storepicker;

import android.view.View;

/**
 * Forwards clicks on a simple store row to its holder.
 */

final class SimpleStoreClickListener implements View.OnClickListener {

    private final StoreAdapter.StoreHolderSimple holder;

    private final StoreSelectionListener listener;

    private SimpleStoreClickListener(StoreAdapter.StoreHolderSimple holder, StoreSelectionListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    public static View.OnClickListener create(StoreAdapter.StoreHolderSimple holder, StoreSelectionListener listener) {
        return new SimpleStoreClickListener(holder, listener);
    }

    @Override
    public void onClick(View v) {
        // Reporting the selection is left to the holder; this class only forwards the click.
        holder.onSelected(listener, v);
    }
}
