/*
 * Adapts UCBasketChangeItemQuantity to an RxJava Func1 that passes each emitted value to the use
 * case's handleResponse.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import rx.functions.Func1;

final class ChangeItemQuantityMapper implements Func1 {

    public static Func1 of(final UCBasketChangeItemQuantity useCase) {
        return new ChangeItemQuantityMapper(useCase);
    }

    private ChangeItemQuantityMapper(UCBasketChangeItemQuantity useCase) { this.useCase = useCase; }

    private final UCBasketChangeItemQuantity useCase;

    /**
     * Values must be SimpleBasketResponse; anything else throws ClassCastException.
     */
    @Override
    public Object call(Object o) { return useCase.handleResponse((SimpleBasketResponse) o); }

}
