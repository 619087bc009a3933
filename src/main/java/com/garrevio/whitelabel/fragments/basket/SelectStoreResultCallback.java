/*
 * An untyped RxJava Action1 that routes each emitted item to BasketFragment.onSelectStoreResult,
 * bound through create to one fragment.
 */
package com.garrevio.whitelabel.fragments.basket;

import com.garrevio.whitelabel.logic.usecases.user.StoreSelectionUseCase.StoreSelectionResult;

/**
 * Hands each value to onSelectStoreResult; the value must be a StoreSelectionResult or the cast
 * throws ClassCastException.
 */
final class SelectStoreResultCallback implements rx.functions.Action1 {
    private final BasketFragment fragment;

    private SelectStoreResultCallback(BasketFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each call returns a new instance, and the constructor is private.
     */
    public static rx.functions.Action1 create(BasketFragment fragment) {
        return new SelectStoreResultCallback(fragment);
    }

    @Override
    public void call(Object obj) {
        // A null item passes the cast and is passed on as null.
        this.fragment.onSelectStoreResult((StoreSelectionResult) obj);
    }
}
