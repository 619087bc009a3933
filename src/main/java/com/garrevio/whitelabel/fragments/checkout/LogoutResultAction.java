/*
 * A raw RxJava Action1 bound through create to one UserDetailsFragment, used as a subscription's
 * value callback.
 */
package com.garrevio.whitelabel.fragments.checkout;

/**
 * Forwards each emitted value to onLogoutResult. A value that is not a Boolean throws
 * ClassCastException.
 */
final class LogoutResultAction implements rx.functions.Action1 {
    private final UserDetailsFragment fragment;

    private LogoutResultAction(UserDetailsFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(UserDetailsFragment fragment) {
        return new LogoutResultAction(fragment);
    }

    @Override
    public void call(Object value) {
        // Null passes the cast unchanged and reaches the fragment.
        this.fragment.onLogoutResult((Boolean) value);
    }
}
