package com.garrevio.whitelabel.fragments.checkout;

/**
 * Forwards each emitted value to onLogoutResult. A value that is not a Boolean throws
 * ClassCastException.
 */
final class UserDetailsBoolConsumer implements rx.functions.Action1 {
    private final UserDetailsFragment fragment;

    private UserDetailsBoolConsumer(UserDetailsFragment userDetailsFragment) {
        this.fragment = userDetailsFragment;
    }

    public static rx.functions.Action1 create(UserDetailsFragment userDetailsFragment) {
        return new UserDetailsBoolConsumer(userDetailsFragment);
    }

    @Override
    public void call(Object obj) {
        this.fragment.onLogoutResult((Boolean) obj);
    }
}
