/*
 * The flatMap step of GcmRegistrar.register: it casts the fetched token to String, which may be
 * null, and returns sendTokenToServer's Single for the pipeline to continue with.
 */
package com.garrevio.whitelabel.gcm;

import rx.functions.Func1;

final class RegisterTokenFunc implements Func1 {

    private final GcmRegistrar registrar;

    private RegisterTokenFunc(GcmRegistrar registrar) {
        this.registrar = registrar;
    }

    public static Func1 create(GcmRegistrar registrar) {
        return new RegisterTokenFunc(registrar);
    }

    @Override
    public Object call(Object o) {
        return this.registrar.sendTokenToServer((String) o);
    }
}
