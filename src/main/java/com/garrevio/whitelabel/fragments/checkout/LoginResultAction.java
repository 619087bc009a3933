/*
 * Adapts LoginFragment.onLoginResult into a raw RxJava Action1, so a subscription can report its
 * outcome to the fragment bound through create.
 */
package com.garrevio.whitelabel.fragments.checkout;

/**
 * Forwards each emitted value to onLoginResult on the fragment passed to create.
 */
final class LoginResultAction implements rx.functions.Action1 {
    private final LoginFragment fragment;

    private LoginResultAction(LoginFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(LoginFragment fragment) {
        return new LoginResultAction(fragment);
    }

    /**
     * Null passes the cast and reaches onLoginResult as null.
     */
    @Override
    public void call(Object value) {
        // A value that is not a Boolean throws ClassCastException before onLoginResult runs.
        this.fragment.onLoginResult((Boolean) value);
    }
}
