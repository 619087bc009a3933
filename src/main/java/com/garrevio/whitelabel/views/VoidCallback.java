/*
 * Stateless singleton result action that casts each value to Void and passes it to AppUtils.noop.
 * Only null can pass that cast.
 */
package com.garrevio.whitelabel.views;

import com.garrevio.whitelabel.helpers.AppUtils;

import rx.functions.Action1;

final class VoidCallback implements Action1 {

    private static final VoidCallback INSTANCE = new VoidCallback();

    private VoidCallback() {}

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object callResult) {
        AppUtils.noop((Void) callResult);
    }
}
