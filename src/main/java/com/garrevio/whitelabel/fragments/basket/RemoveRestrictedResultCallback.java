/*
 * Adapts a BasketFragment to a raw RxJava Action1 that casts each emitted value to Boolean and
 * passes it to onRemoveRestrictedResult; a value that is not a Boolean throws ClassCastException.
 */
package com.garrevio.whitelabel.fragments.basket;

final class RemoveRestrictedResultCallback implements rx.functions.Action1 {
    private final BasketFragment fragment;

    private RemoveRestrictedResultCallback(BasketFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(BasketFragment fragment) {
        return new RemoveRestrictedResultCallback(fragment);
    }

    @Override
    public void call(Object obj) {
        this.fragment.onRemoveRestrictedResult((Boolean) obj);
    }
}
