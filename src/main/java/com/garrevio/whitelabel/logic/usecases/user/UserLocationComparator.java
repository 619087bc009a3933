/*
 * Singleton comparator that orders StoreDelivery values by handing each pair to
 * UCUserSetLocation.compareByDistance. It is raw, so every element compared must be a
 * StoreDelivery or the casts throw ClassCastException.
 */
package com.garrevio.whitelabel.logic.usecases.user;

import com.garrevio.whitelabel.model.delivery.StoreDelivery;

import java.util.Comparator;

final class UserLocationComparator implements Comparator {

    private static final UserLocationComparator INSTANCE = new UserLocationComparator();

    private UserLocationComparator() {}

    public static Comparator getInstance() {
        return INSTANCE;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return UCUserSetLocation.compareByDistance((StoreDelivery) lhs, (StoreDelivery) rhs);
    }
}
