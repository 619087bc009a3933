/*
 * Shared success consumer for token registration that ignores the emitted result, so a false
 * result caused by a missing token is never reported.
 */
package com.garrevio.whitelabel.gcm;

import rx.functions.Action1;

final class RegistrationResultAction implements Action1 {

    private static final RegistrationResultAction instance = new RegistrationResultAction();

    private RegistrationResultAction() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object o) {
        // empty on purpose
    }
}
