/*
 * Callback a store row uses to report the tapped store to its host.
 */
package com.garrevio.whitelabel.fragments.about;

import com.garrevio.whitelabel.business.Store;

interface OnStoreSelectedListener {
    void onStoreSelected(Store store);
}
