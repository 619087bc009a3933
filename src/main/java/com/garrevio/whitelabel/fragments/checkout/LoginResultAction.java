package com.garrevio.whitelabel.fragments.checkout;

/**
 * Forwards each emitted value to onLoginResult on the fragment passed to create.
 */
final class LoginResultAction implements rx.functions.Action1 {
    private final LoginFragment fragment;

    private LoginResultAction(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    public static rx.functions.Action1 create(LoginFragment loginFragment) {
        return new LoginResultAction(loginFragment);
    }

    @Override
    public void call(Object obj) {
        // A value that is not a Boolean throws ClassCastException before onLoginResult runs.
        this.fragment.onLoginResult((Boolean) obj);
    }
}
