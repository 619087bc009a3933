/*
 * Copies one basket gateway surcharge into immutable fields, taking its cost as the amount without
 * change.
 */
package com.garrevio.whitelabel.model;

import com.garrevio.whitelabel.logic.usecases.basket.JBasket;

/**
 * A fixed surcharge that applies when the order is paid through one payment gateway.
 */
public final class FixedSurcharge {

    /**
     * The gateway code, as in {@link PaymentGateway#gatewayName}.
     */
    public final String gatewayName;

    public final String name;

    public final double amount;

    public FixedSurcharge(JBasket.JPaymentGatewaySurcharge surcharge) {
        // The server's code becomes gatewayName, the value PaymentGateway.fromGateway matches.
        this.gatewayName = surcharge.code;
        this.name = surcharge.name;
        this.amount = surcharge.cost;
    }
}
