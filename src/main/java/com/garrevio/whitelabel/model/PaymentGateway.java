/*
 * Maps the server's gateway codes to constants. fromGateway scans values() in declaration order
 * and returns the first case-insensitive match.
 */
package com.garrevio.whitelabel.model;

/**
 * The payment gateways an order can be paid with, by the server's gateway code.
 */
public enum PaymentGateway {
    CASH("cash"),
    STRIPE("stripe"),
    PAYPAL("paypal"),
    LOYALTY_POINTS("loyalty_points");

    public final String gatewayName;

    PaymentGateway(String gatewayName) {
        this.gatewayName = gatewayName;
    }

    /**
     * The match ignores case. Null or unknown codes give null.
     */
    public static PaymentGateway fromGateway(String gateway) {
        for (PaymentGateway paymentGateway : values()) {
            // The constant's code is the receiver, so a null argument compares false instead of
            // throwing; for example "Stripe" matches STRIPE.
            if (paymentGateway.gatewayName.equalsIgnoreCase(gateway))
                return paymentGateway;
        }
        return null;
    }
}
