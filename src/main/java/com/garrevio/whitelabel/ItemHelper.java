/*
 * Static holder for the current store delivery. setSelectedDelivery writes a volatile field, and
 * prepare reads that field once into a local, so the null check and the logged store id see the
 * same value even if another thread changes it meanwhile.
 */
package com.garrevio.whitelabel;

import com.garrevio.whitelabel.catalog.Item;
import com.garrevio.whitelabel.model.delivery.StoreDelivery;

import timber.log.Timber;

/** Remembers the store the menu is priced for, and logs each item opened on it. */
public final class ItemHelper {
    private static volatile StoreDelivery selectedDelivery;

    private ItemHelper() {
    }

    public static void setSelectedDelivery(StoreDelivery delivery) {
        selectedDelivery = delivery;
    }

    public static void prepare(Item item, boolean editMode) {
        final StoreDelivery delivery = selectedDelivery;
        Timber.d("item %s (%s) for store %s", item.id, editMode ? "edit" : "new", delivery == null ? "none" : delivery.storeId);
    }
}
