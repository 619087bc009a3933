/*
 * Wraps a BasketFragment in an RxJava Action0 whose call hides the fragment's select-store
 * progress indicator; the private constructor leaves create as the only way to build one.
 */
package com.garrevio.whitelabel.fragments.basket;

final class SelectStoreProgressCallback implements rx.functions.Action0 {
    private final BasketFragment fragment;

    private SelectStoreProgressCallback(BasketFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action0 create(BasketFragment fragment) {
        return new SelectStoreProgressCallback(fragment);
    }

    @Override
    public void call() {
        this.fragment.hideSelectStoreProgress();
    }
}
