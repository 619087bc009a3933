/*
 * Immutable copy of an order's loyalty figures: points redeemed, cost deducted for them and points
 * earned.
 */
package com.garrevio.whitelabel.model.orders;

import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersGet;

public final class PastLoyalty {

    public final int pointsRedeemed;

    public final double deductCost;

    public final int pointsEarned;

    /**
     * Expects a non-null source; PastOrder calls it only when loyaltyPoints is present.
     */
    PastLoyalty(UCMyOrdersGet.JPastLoyalty loyalty) {

        this.pointsRedeemed = loyalty.pointsRedeemed;

        this.deductCost = loyalty.deductCost;

        this.pointsEarned = loyalty.pointsEarned;
    }
}
