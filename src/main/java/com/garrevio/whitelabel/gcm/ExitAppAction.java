/*
 * Shared Rx action that ends the whole process with exit status 0, ignoring its argument;
 * PlayServicesErrorAction passes it to the Play Services failure alert.
 */
package com.garrevio.whitelabel.gcm;

import rx.functions.Action1;

final class ExitAppAction implements Action1 {

    private static final ExitAppAction instance = new ExitAppAction();

    private ExitAppAction() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object o) {
        System.exit(0);
    }
}
