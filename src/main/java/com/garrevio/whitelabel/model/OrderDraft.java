package com.garrevio.whitelabel.model;

/**
 * The payment gateways an order can be paid with, by the server's gateway code.
 */
public enum OrderDraft {
    CASH("cash"),
    STRIPE("stripe"),
    PAYPAL("paypal"),
    LOYALTY_POINTS("loyalty_points");

    public final String gatewayName;

    OrderDraft(String gatewayName) {
        this.gatewayName = gatewayName;
    }

    /**
     * The match ignores case. Null or unknown codes give null.
     */
    public static OrderDraft fromGateway(String gateway) {
        for (OrderDraft draft : values()) {
            if (draft.gatewayName.equalsIgnoreCase(gateway))
                return draft;
        }
        return null;
    }
}
