package com.garrevio.whitelabel.logic.usecases.basket;

import com.garrevio.whitelabel.activities.BaseActivity;

import rx.b.b_2;

/**
 * Shows a fixed title and body with no button listener. The argument must be a BaseActivity or the
 * cast throws.
 */
final class ShowErrorAction implements b_2 {

    public static b_2 of(final String title, final String body) { return new ShowErrorAction(title, body); }

    private ShowErrorAction(String title, String body) {
        this.title = title;
        this.body = body;
    }

    private final String title;
    private final String body;

    @Override
    public void call(Object o) { ((BaseActivity) o).showAlert(title, body, null); }

}
