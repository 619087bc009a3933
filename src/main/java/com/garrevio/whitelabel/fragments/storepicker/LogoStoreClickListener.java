/*
 * Click handler for logo store rows that pairs one holder with one selection listener and, on each
 * click, hands the listener and the clicked view to that holder.
 */
package com.garrevio.whitelabel.fragments.storepicker;

import android.view.View;

/**
 * Forwards clicks on a store row with a logo to its holder.
 */

final class LogoStoreClickListener implements View.OnClickListener {

    private final StoreAdapter.StoreHolderWithLogo holder;

    private final StoreSelectionListener listener;

    private LogoStoreClickListener(StoreAdapter.StoreHolderWithLogo holder, StoreSelectionListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    /**
     * The constructor is private, so this factory is the only way to build one.
     */
    public static View.OnClickListener create(StoreAdapter.StoreHolderWithLogo holder, StoreSelectionListener listener) {
        return new LogoStoreClickListener(holder, listener);
    }

    @Override
    public void onClick(View v) {
        holder.onSelected(listener, v);
    }
}
