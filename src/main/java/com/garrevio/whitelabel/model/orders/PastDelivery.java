/*
 * Immutable delivery part of a past order, copied from the order-history response. When the
 * response has no delivery address, every name and address field is null, so readers must test for
 * null.
 */
package com.garrevio.whitelabel.model.orders;

import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersGet;

public final class PastDelivery {

    public final String name;

    public final double cost;

    public final String requestedDate;
    public final String requestedTime;

    public final boolean isCollection;

    public final String firstName;
    public final String lastName;

    public final String address1;
    public final String address2;

    public final String city;
    public final String postcode;

    /**
     * The constructor is package-private, so instances are created from inside this package, as
     * PastOrder does.
     */
    PastDelivery(UCMyOrdersGet.JPastDelivery delivery) {

        this.name = delivery.name;
        this.cost = delivery.cost;

        this.requestedDate = delivery.requestedDate;
        this.requestedTime = delivery.requestedTime;

        // Copied whether or not an address is present.
        this.isCollection = delivery.isCollection;

        // The six address fields are either all copied or all null.
        if(delivery.deliveryAddress != null) {
            this.firstName = delivery.deliveryAddress.firstname;
            this.lastName = delivery.deliveryAddress.lastname;
            this.address1 = delivery.deliveryAddress.address1;
            this.address2 = delivery.deliveryAddress.address2;
            this.city = delivery.deliveryAddress.city;
            this.postcode = delivery.deliveryAddress.postcode;

        } else {
            this.firstName = null;
            this.lastName = null;
            this.address1 = null;
            this.address2 = null;
            this.city = null;
            this.postcode = null;
        }
    }
}
