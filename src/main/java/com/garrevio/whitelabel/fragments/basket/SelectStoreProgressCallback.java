package com.garrevio.whitelabel.fragments.basket;

/**
 * Hides the select-store progress, and holds a strong reference to the fragment while it is kept.
 */
final class SelectStoreProgressCallback implements rx.b.a_2 {
    private final BasketFragment fragment;

    private SelectStoreProgressCallback(BasketFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.b.a_2 create(BasketFragment fragment) {
        return new SelectStoreProgressCallback(fragment);
    }

    @Override
    public void a() {
        this.fragment.hideSelectStoreProgress();
    }
}
