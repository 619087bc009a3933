package com.garrevio.whitelabel.logic.usecases.basket;

import rx.functions.Func1;

/**
 * Passes a SimpleBasketResponse to UCBasketChangeItemQuantity.handleResponse. Any other argument
 * type throws ClassCastException.
 */
final class ChangeItemQuantityMapper implements Func1 {

    public static Func1 of(final UCBasketChangeItemQuantity quantity) {
        return new ChangeItemQuantityMapper(quantity);
    }

    private ChangeItemQuantityMapper(UCBasketChangeItemQuantity quantity) { this.quantity = quantity; }

    private final UCBasketChangeItemQuantity quantity;

    @Override
    public Object call(Object o) { return quantity.handleResponse((SimpleBasketResponse) o); }

}
