package com.garrevio.whitelabel.fragments.checkout;

/**
 * Forwards each emitted value to onLogoutResult. A value that is not a Boolean throws
 * ClassCastException.
 */
final class UserDetailsBoolConsumer implements rx.b.b_2 {
    private final UserDetailsFragment fragment;

    private UserDetailsBoolConsumer(UserDetailsFragment userDetailsFragment) {
        this.fragment = userDetailsFragment;
    }

    public static rx.b.b_2 create(UserDetailsFragment userDetailsFragment) {
        return new UserDetailsBoolConsumer(userDetailsFragment);
    }

    @Override
    public void call(Object obj) {
        this.fragment.onLogoutResult((Boolean) obj);
    }
}
