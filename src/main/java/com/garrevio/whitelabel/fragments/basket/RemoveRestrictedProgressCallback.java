package com.garrevio.whitelabel.fragments.basket;

/**
 * Hides the remove-restricted progress, and holds a strong reference to the fragment for as long
 * as it is kept.
 */
final class RemoveRestrictedProgressCallback implements rx.b.a_2 {
    private final BasketFragment fragment;

    private RemoveRestrictedProgressCallback(BasketFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.b.a_2 create(BasketFragment fragment) {
        return new RemoveRestrictedProgressCallback(fragment);
    }

    @Override
    public void a() {
        this.fragment.hideRemoveRestrictedProgress();
    }
}
