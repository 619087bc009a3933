/*
 * Lets a subscription hand its Boolean outcome to OrderTimeFragment together with context that the
 * emitted value alone does not carry.
 */
package com.garrevio.whitelabel.fragments.checkout;

import com.garrevio.whitelabel.model.PaymentGateway;
import com.garrevio.whitelabel.basket.LoyaltyPoints;

/**
 * Binds one LoyaltyPoints and one PaymentGateway at creation. Every emitted value is passed together
 * with that same pair to onBasketRedemptionChecked.
 */
final class RedemptionCheckAction implements rx.functions.Action1 {
    private final OrderTimeFragment fragment;
    /**
     * Stored as given. Null is not rejected here and would reach the fragment.
     */
    private final LoyaltyPoints redemption;
    /**
     * Also stored as given, with no null check.
     */
    private final PaymentGateway gateway;

    private RedemptionCheckAction(OrderTimeFragment fragment, LoyaltyPoints redemption, PaymentGateway gateway) {
        this.fragment = fragment;
        this.redemption = redemption;
        this.gateway = gateway;
    }

    /**
     * Each call returns a new instance, so every subscription built this way keeps its own
     * captured pair and does not share it with the others.
     */
    public static rx.functions.Action1 create(OrderTimeFragment fragment, LoyaltyPoints redemption, PaymentGateway gateway) {
        return new RedemptionCheckAction(fragment, redemption, gateway);
    }

    /**
     * Null passes the cast and reaches onBasketRedemptionChecked as null, after the two captured
     * arguments.
     */
    @Override
    public void call(Object value) {
        // A value that is not a Boolean throws ClassCastException before the fragment is called.
        this.fragment.onBasketRedemptionChecked(this.redemption, gateway, (Boolean) value);
    }
}
