/*
 * Adapts onLoginStatusChanged to an rx Action1<Boolean> so it can be passed wherever such a
 * callback is expected; create is the only way to build one.
 */
package com.garrevio.whitelabel.fragments.basket;

/**
 * Forwards the login status to fragment.onLoginStatusChanged and holds a strong reference to the
 * fragment.
 */
final class LoginStatusChangedAction implements rx.functions.Action1<Boolean> {
  private final BasketFragment fragment;
  private LoginStatusChangedAction(final BasketFragment fragment) { super(); this.fragment = fragment; }
  public static rx.functions.Action1<Boolean> create(final BasketFragment fragment) {
    return new LoginStatusChangedAction(
     fragment
    );
  }
  @Override
  public void call(final Boolean loggedIn) {
    // The value reaches the fragment unchanged, null included.
    fragment.onLoginStatusChanged(loggedIn);
  }
}
