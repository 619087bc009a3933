/*
 * Wraps BasketFragment.onCollectionArrowClick as a View.OnClickListener object. create hides the
 * private constructor. Attaching the listener keeps the fragment reachable for as long as the view
 * holds it.
 */
package com.garrevio.whitelabel.fragments.basket;

import android.view.View;

/**
 * Sends every click, with the clicked view, to onCollectionArrowClick, whichever view the
 * listener is attached to.
 */
final class CollectionArrowClickListener implements View.OnClickListener {
    private final BasketFragment fragment;

    private CollectionArrowClickListener(BasketFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(BasketFragment fragment) {
        return new CollectionArrowClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.onCollectionArrowClick(view);
    }
}
