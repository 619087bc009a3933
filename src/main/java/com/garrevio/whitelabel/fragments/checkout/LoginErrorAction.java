package com.garrevio.whitelabel.fragments.checkout;

/**
 * Parameterless callback whose only effect is hideProgress on the fragment passed to create.
 */
final class LoginErrorAction implements rx.functions.Action0 {
    private final LoginFragment fragment;

    private LoginErrorAction(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    public static rx.functions.Action0 create(LoginFragment loginFragment) {
        return new LoginErrorAction(loginFragment);
    }

    @Override
    public void call() {
        this.fragment.hideProgress();
    }
}
