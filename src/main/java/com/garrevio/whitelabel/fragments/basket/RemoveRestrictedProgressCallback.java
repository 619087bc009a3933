/*
 * Wraps a BasketFragment in an RxJava Action0 whose call hides the fragment's remove-restricted
 * progress indicator; instances are built only through the static create factory.
 */
package com.garrevio.whitelabel.fragments.basket;

final class RemoveRestrictedProgressCallback implements rx.functions.Action0 {
    private final BasketFragment fragment;

    private RemoveRestrictedProgressCallback(BasketFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action0 create(BasketFragment fragment) {
        return new RemoveRestrictedProgressCallback(fragment);
    }

    @Override
    public void call() {
        this.fragment.hideRemoveRestrictedProgress();
    }
}
