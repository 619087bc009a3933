/*
 * Holds the store deliveries for the current location plus an id index over them. Callers assign
 * the deliveries array and must then call indexStores, because findDeliveryById reads only the
 * index and otherwise still sees the previous set. Each query reads the volatile array once into a
 * local variable, so a concurrent reassignment cannot switch arrays partway through a loop.
 */
package com.garrevio.whitelabel.model.delivery;

import android.util.SparseArray;

import org.joda.time.DateTime;

public final class StoreDeliveryList {

    /**
     * May be null, which every query treats as an empty list.
     */
    public volatile StoreDelivery[] deliveries;

    public volatile StoreDelivery primaryDelivery;
    public volatile StoreDelivery secondaryDelivery;

    /**
     * SparseArray is not thread-safe, so every access synchronizes on this map; the capacity of 5
     * is only an initial size.
     */
    private final SparseArray<StoreDelivery> storesById = new SparseArray<>(5);

    public StoreDeliveryList() {

    }

    /**
     * Null for an unknown id or before indexStores has run.
     */
    public StoreDelivery findDeliveryById(int storeId) {
        StoreDelivery delivery;
        synchronized (storesById) {
            delivery = storesById.get(storeId);
        }

        return delivery;
    }

    public void indexStores() {

        final StoreDelivery[] deliveries = this.deliveries;
        synchronized (storesById) {
            this.storesById.clear();
            if (deliveries != null) {
                for (StoreDelivery delivery : deliveries) {
                    // When two entries share a storeId, the later one replaces the earlier.
                    this.storesById.put(delivery.storeId, delivery);
                }
            }
        }
    }

    public boolean hasAvailableSlot(boolean isDelivery) {
        StoreDelivery[] deliveries = this.deliveries;
        if (deliveries != null)
        {
            // One instant is used for every store, so all are judged at the same time; the loop
            // stops at the first match.
            DateTime now = DateTime.now();
            for (StoreDelivery delivery : deliveries)
            {
                boolean available = isDelivery ? delivery.isAvailable(true, now) : delivery.canDeliverAt(true, now);
                if (available) return true;
            }
        }
        return false;
    }

    /**
     * Array order decides the result: the first store that can deliver and has delivery time slots
     * wins, and null is returned when none qualifies.
     */
    public StoreDelivery findFirstAvailable() {
        StoreDelivery[] deliveries = this.deliveries;
        if (deliveries != null)
        {
            for (StoreDelivery delivery : deliveries)
            {
                if (!delivery.canDeliver) continue;
                if (!delivery.store.hasTimeSlots(true)) continue;

                return delivery;
            }
        }

        return null;
    }

    /**
     * Returns zero when deliveries is null.
     */
    public int countAvailable(boolean isDelivery) {
        StoreDelivery[] deliveries = this.deliveries;
        int availableNum = 0;
        if (deliveries != null)
        {
            DateTime now = DateTime.now();
            for (StoreDelivery delivery : deliveries)
            {
                if (isDelivery) {
                    if (delivery.isAvailable(false, now)) {
                        availableNum++;
                    }
                } else {
                    if (delivery.store.hasTimeSlots(false)) {
                        availableNum++;
                    }
                }
            }
        }
        return availableNum;
    }
}
