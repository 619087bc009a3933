package com.garrevio.whitelabel.fragments.checkout;

/**
 * Forwards each emitted value to onLogoutResult. A value that is not a Boolean throws
 * ClassCastException.
 */
final class LogoutResultAction implements rx.functions.Action1 {
    private final UserDetailsFragment fragment;

    private LogoutResultAction(UserDetailsFragment userDetailsFragment) {
        this.fragment = userDetailsFragment;
    }

    public static rx.functions.Action1 create(UserDetailsFragment userDetailsFragment) {
        return new LogoutResultAction(userDetailsFragment);
    }

    @Override
    public void call(Object obj) {
        this.fragment.onLogoutResult((Boolean) obj);
    }
}
