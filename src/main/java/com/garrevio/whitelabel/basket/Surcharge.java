/*
 * Copies one server surcharge line into an immutable value. Unlike the delivery record, its
 * removed and removable flags arrive as booleans and are taken as sent.
 */
package com.garrevio.whitelabel.basket;

import com.garrevio.whitelabel.logic.usecases.basket.JBasket;

/**
 * A surcharge calculated by the server. A removable one can be toggled off by the user.
 */
public final class Surcharge
{
    public final int typeId;

    public final String name;

    public final double cost;

    public final boolean removed, removable;

    public Surcharge(JBasket.JSurchargeLine line) {
        this.typeId = line.type_id;
        this.name = line.name;
        this.cost = line.cost;
        this.removed = line.removed;
        this.removable = line.can_remove;
    }
}
