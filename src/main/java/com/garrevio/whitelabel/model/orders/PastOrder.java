/*
 * Turns one order-history record into immutable model objects: its lines, delivery, surcharges,
 * loyalty, payment gateway and order time. Nested parts are built through the package-private
 * constructors of the sibling classes. Optional parts become null when absent, and an empty lines
 * or surcharges array is also stored as null, so readers test for null rather than for length
 * zero.
 */
package com.garrevio.whitelabel.model.orders;

import com.garrevio.whitelabel.model.PaymentGateway;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersGet;

import org.joda.time.DateTime;

public final class PastOrder {

    public final int businessId;
    public final int businessOrderId;

    public final String status;
    public final String rejectionReason;

    public final double totalCost;

    public final PastOrderLine[] lines;

    public final PastDelivery delivery;

    public final PastSurcharge[] surcharges;

    public final PastLoyalty loyalty;

    public final PaymentGateway paymentGateway;

    public final String currencyCode;
    public final String currencyCharSymbol;

    public final String storeName;
    public final DateTime orderTime;
    public final int menuGroupId;
    public final String storePostcode;

    PastOrder(UCMyOrdersGet.JPastOrder order) {

        this.businessId = order.businessId;
        this.businessOrderId = order.businessOrderId;

        this.status = order.status;
        this.rejectionReason = order.rejectionReason;

        this.totalCost = order.totalCost;

        // Example: a response with zero lines stores null, not an empty array.
        if(order.lines != null && order.lines.length > 0) {

            int n = order.lines.length;
            this.lines = new PastOrderLine[n];
            for(int i = 0; i < n; ++i) {
                this.lines[i] = new PastOrderLine(order.lines[i]);
            }

        } else {
            lines = null;
        }

        if(order.delivery != null) {
            this.delivery = new PastDelivery(order.delivery);

        } else {
            this.delivery = null;
        }

        if(order.surcharges != null && order.surcharges.length > 0) {

            int n = order.surcharges.length;
            this.surcharges = new PastSurcharge[n];
            for(int i = 0; i < n; ++i) {
                UCMyOrdersGet.JPastSurcharge s = order.surcharges[i];

                // Only the name and cost of each surcharge are kept.
                this.surcharges[i] = new PastSurcharge(s.name, s.cost);
            }

        } else {
            this.surcharges = null;
        }

        if(order.loyaltyPoints != null) {
            this.loyalty = new PastLoyalty(order.loyaltyPoints);
        }
        else {
            this.loyalty = null;
        }

        // The raw gateway value is mapped by PaymentGateway.fromGateway.
        this.paymentGateway = PaymentGateway.fromGateway(order.paymentGateway);

        this.currencyCode = order.currencyCode;
        this.currencyCharSymbol = order.currencyCharSymbol;

        this.storeName = order.storeName;
        // Joda's DateTime constructor converts the raw value in the default time zone.
        this.orderTime = new DateTime(order.orderTime);
        this.menuGroupId = order.menuGroupId;
        this.storePostcode = order.storePostcode;
    }
}
