/*
 * Adapter that forwards each basket emission to PriceLabelPresenter.updateLabel. Every emission
 * must be a Basket or the cast throws ClassCastException.
 */
package com.garrevio.whitelabel.views;

import com.garrevio.whitelabel.basket.Basket;

import rx.functions.Action1;

final class PriceLabelUpdater implements Action1 {

    private final PriceLabelPresenter presenter;

    private PriceLabelUpdater(PriceLabelPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(PriceLabelPresenter presenter) {
        return new PriceLabelUpdater(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.updateLabel((Basket) o);
    }
}
