/*
 * Copies the loyalty points section of a basket response into read-only fields. Basket.update
 * builds one when the response includes loyalty points and sets its field to null otherwise.
 */
package com.garrevio.whitelabel.basket;

import com.garrevio.whitelabel.logic.usecases.basket.JBasket;

/**
 * Records the information about the loyalty points associated with the customer.
 */
public final class LoyaltyPoints
{
    public final int points, accumulatedPoints;

    public final LoyaltySystem system;

    /**
     * The cost deducted for the loyalty points.
     */
    public final double deductCost;

    public final double currencyToPointsRatio, pointsToCurrencyRatio, minimumBasketValue;

    public final int maximumPointsSpend, minimumPointSpend;

    LoyaltyPoints(JBasket.JLoyaltyPoints points) {
        this.points = points.loyaltyPoints;
        this.deductCost = points.deductCost;
        this.accumulatedPoints = points.accumulatedPoints;
        // An unknown or missing system key falls back to NONE instead of failing.
        this.system = LoyaltySystem.fromKey(points.loyaltySystem);
        this.currencyToPointsRatio = points.currencyToPointsRatio;
        this.pointsToCurrencyRatio = points.pointsToCurrencyRatio;
        this.maximumPointsSpend = points.maximumPointsSpend;
        this.minimumPointSpend = points.minimumPointSspend;
        this.minimumBasketValue = points.minimumBasketValue;
    }
}
