package com.garrevio.whitelabel.fragments.storepicker;

import com.garrevio.whitelabel.model.delivery.StoreDelivery;

/**
 * Notified when the user selects a store in the store list.
 */

interface StoreSelectionListener {

    /**
     * StorePickerFragment treats the last flag as an incompatible selection that clears the basket
     * on confirm.
     */
    void onStoreSelected(StoreDelivery selectedStore, boolean forDelivery, boolean showBasketWarning);
}
