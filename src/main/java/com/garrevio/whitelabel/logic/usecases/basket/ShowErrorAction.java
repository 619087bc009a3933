/*
 * RxJava Action1 that shows an alert with a fixed title and body on whatever activity it receives.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import com.garrevio.whitelabel.activities.BaseActivity;

import rx.functions.Action1;

final class ShowErrorAction implements Action1 {

    public static Action1 of(final String title, final String body) { return new ShowErrorAction(title, body); }

    private ShowErrorAction(String title, String body) {
        this.title = title;
        this.body = body;
    }

    private final String title;
    private final String body;

    /**
     * Values that are not a BaseActivity throw ClassCastException; showAlert gets null as its
     * third argument.
     */
    @Override
    public void call(Object o) { ((BaseActivity) o).showAlert(title, body, null); }

}
