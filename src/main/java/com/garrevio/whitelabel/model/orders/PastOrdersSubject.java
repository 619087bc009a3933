/*
 * Holds the user's past orders and a new-order flag, and also acts as an rx subject that signals
 * changes: 0 after an order is placed, 1 after the list is replaced. Because it is backed by a
 * BehaviorSubject, a late subscriber immediately receives the last signal.
 */
package com.garrevio.whitelabel.model.orders;

import com.garrevio.whitelabel.model.FixedSurcharge;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersGet;

import rx.Observable;

public final class PastOrdersSubject extends rx.subjects.SerializedSubject<Integer, Integer> {

    public volatile PastOrder[] orders;

    public volatile Integer selectedId;

    public volatile FixedSurcharge gatewaySurcharge;

    private volatile boolean newOrder = false;
    private volatile int pointsEarned = 0;

    public PastOrdersSubject() {
        super(rx.subjects.BehaviorSubject.create());
    }

    public boolean hasNewOrder() {
        return newOrder;
    }

    public int getPointsEarned() {
        return pointsEarned;
    }

    public void clearNewOrder() {

        this.newOrder = false;
    }

    public void setOrderPlaced(int pointsEarned) {

        // The flag and points are set before the signal, so observers reading them on receipt see
        // the new values.
        this.newOrder = true;
        this.pointsEarned = pointsEarned;

        this.onNext(0);
    }

    public void setOrders(UCMyOrdersGet.JPastOrder[] source) {

        // The source must not be null. The array is filled completely before it is assigned to the
        // volatile field, so readers never see a partly built array.
        int numOrders = source.length;

        PastOrder[] orders = new PastOrder[numOrders];
        for(int i = 0; i < numOrders; ++i) {

            orders[i] = new PastOrder(source[i]);
        }

        this.orders = orders;

        this.onNext(1);
    }

    public Observable<Integer> observeOrders() {
        // Signals are delivered on the Android main thread.
        return this.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }
}
