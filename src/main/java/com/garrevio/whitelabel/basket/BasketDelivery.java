/*
 * Turns the server's delivery record, which encodes its flags as integers, into typed immutable
 * fields for the basket.
 */
package com.garrevio.whitelabel.basket;

import com.garrevio.whitelabel.logic.usecases.basket.JBasket;

/**
 * The delivery or collection choice of the basket, with its cost and minimum spend.
 */
public final class BasketDelivery
{
    public final boolean isDelivery, available, hasMinimumSpend;

    public final String name;

    public final double cost, minimumSpend;

    public BasketDelivery(JBasket.JDeliveryInformation delivery) {
        // Only the integer 1 counts as true; 0 or any other value gives false. The same rule
        // applies to availability on the next line.
        this.isDelivery = delivery.for_delivery == 1;
        this.available = delivery.delivery_available == 1;
        this.name = delivery.delivery_name;
        this.cost = delivery.delivery_cost;
        this.minimumSpend = delivery.delivery_min_spend;
        // Derived from the amount, not sent as a flag: zero or a negative minimum spend means
        // there is none, e.g. 0.0 gives false and 10.0 gives true.
        this.hasMinimumSpend = delivery.delivery_min_spend > 0;
    }
}
