/*
 * Shared stateless Rx action that accepts any value and does nothing; the service uses it to
 * discard the result of an order refresh.
 */
package com.garrevio.whitelabel.gcm;

import rx.functions.Action1;

final class BooleanNoopAction implements Action1 {

    private static final BooleanNoopAction instance = new BooleanNoopAction();

    private BooleanNoopAction() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object o) {
        // empty on purpose
    }
}
