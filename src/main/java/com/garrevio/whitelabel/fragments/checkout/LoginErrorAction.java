/*
 * Wraps LoginFragment.hideProgress as an RxJava Action0, so that it can be passed wherever an
 * Action0 is expected. The private constructor leaves create as the only way to build one.
 */
package com.garrevio.whitelabel.fragments.checkout;

/**
 * Parameterless callback whose only effect is hideProgress on the fragment passed to create.
 */
final class LoginErrorAction implements rx.functions.Action0 {
    private final LoginFragment fragment;

    private LoginErrorAction(LoginFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action0 create(LoginFragment fragment) {
        return new LoginErrorAction(fragment);
    }

    @Override
    public void call() {
        this.fragment.hideProgress();
    }
}
