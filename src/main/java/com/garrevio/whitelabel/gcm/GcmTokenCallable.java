/*
 * Adapter that lets Single.fromCallable in GcmRegistrar.register call fetchToken at subscription
 * time; the value it returns is null if fetching the token failed.
 */
package com.garrevio.whitelabel.gcm;

import java.util.concurrent.Callable;

final class GcmTokenCallable implements Callable {

    private final GcmRegistrar registrar;

    private GcmTokenCallable(GcmRegistrar registrar) {
        this.registrar = registrar;
    }

    public static Callable create(GcmRegistrar registrar) {
        return new GcmTokenCallable(registrar);
    }

    @Override
    public Object call() throws Exception {
        return this.registrar.fetchToken();
    }
}
