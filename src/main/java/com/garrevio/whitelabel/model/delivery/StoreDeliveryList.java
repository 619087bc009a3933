package com.garrevio.whitelabel.model.delivery;

import android.util.SparseArray;

import org.joda.time.DateTime;

public final class StoreDeliveryList {

    public volatile StoreDelivery[] deliveries;

    public volatile StoreDelivery primaryDelivery;
    public volatile StoreDelivery secondaryDelivery;

    private final SparseArray<StoreDelivery> storesById = new SparseArray<>(5);

    public StoreDeliveryList() {

    }

    public StoreDelivery findDeliveryById(int storeId) {
        StoreDelivery find;
        synchronized (storesById) {
            find = storesById.get(storeId);
        }

        return find;
    }

    public void indexStores() {

        final StoreDelivery[] deliveries = this.deliveries;
        synchronized (storesById) {
            this.storesById.clear();
            if (deliveries != null) {
                for (StoreDelivery delivery : deliveries) {
                    this.storesById.put(delivery.storeId, delivery);
                }
            }
        }
    }

    public boolean hasAvailableSlot(boolean isDelivery) {
        StoreDelivery[] stores = this.deliveries;
        if (stores != null)
        {
            DateTime now = DateTime.now();
            for (StoreDelivery store : stores)
            {
                boolean available = isDelivery ? store.isAvailable(true, now) : store.canDeliverAt(true, now);
                if (available) return true;
            }
        }
        return false;
    }

    public StoreDelivery findFirstAvailable() {
        StoreDelivery[] stores = deliveries;
        if (stores != null)
        {
            for (StoreDelivery store : stores)
            {
                if (!store.canDeliver) continue;
                if (!store.store.hasTimeSlots(true)) continue;

                return store;
            }
        }

        return null;
    }

    public int countAvailable(boolean isDelivery) {
        StoreDelivery[] stores = deliveries;
        int availableNum = 0;
        if (stores != null)
        {
            DateTime now = DateTime.now();
            for (StoreDelivery store : stores)
            {
                if (isDelivery) {
                    if (store.isAvailable(false, now)) {
                        availableNum++;
                    }
                } else {
                    if (store.store.hasTimeSlots(false)) {
                        availableNum++;
                    }
                }
            }
        }
        return availableNum;
    }
}
