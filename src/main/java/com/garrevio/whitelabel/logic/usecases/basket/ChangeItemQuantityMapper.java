package com.garrevio.whitelabel.logic.usecases.basket;

import rx.b.e_2;

/**
 * Passes a SimpleBasketResponse to UCBasketChangeItemQuantity.handleResponse. Any other argument
 * type throws ClassCastException.
 */
final class ChangeItemQuantityMapper implements e_2 {

    public static e_2 of(final UCBasketChangeItemQuantity quantity) {
        return new ChangeItemQuantityMapper(quantity);
    }

    private ChangeItemQuantityMapper(UCBasketChangeItemQuantity quantity) { this.quantity = quantity; }

    private final UCBasketChangeItemQuantity quantity;

    @Override
    public Object a(Object o) { return quantity.handleResponse((SimpleBasketResponse) o); }

}
