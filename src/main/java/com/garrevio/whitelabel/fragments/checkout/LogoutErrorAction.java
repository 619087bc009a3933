/*
 * Rx no-argument callback that makes the user details fragment hide its "logout" progress
 * indicator; onLogout passes it to subscribe as the error path.
 */
package com.garrevio.whitelabel.fragments.checkout;

import rx.functions.Action0;

final class LogoutErrorAction implements Action0 {
  private final UserDetailsFragment fragment;

  private LogoutErrorAction(UserDetailsFragment fragment) {
    this.fragment = fragment;
  }

  public static Action0 create(UserDetailsFragment fragment) {
    return new LogoutErrorAction(fragment);
  }

  @Override
  public void call() {
    this.fragment.dismissLogoutProgress();
  }
}
