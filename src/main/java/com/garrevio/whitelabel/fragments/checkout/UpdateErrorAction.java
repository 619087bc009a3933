/*
 * Rx no-argument callback that makes the user details fragment hide its "updateUser" progress
 * indicator; submitUserDetails passes it as the error path.
 */
package com.garrevio.whitelabel.fragments.checkout;

import rx.functions.Action0;

final class UpdateErrorAction implements Action0 {
  private final UserDetailsFragment fragment;

  private UpdateErrorAction(UserDetailsFragment fragment) {
    this.fragment = fragment;
  }

  public static Action0 create(UserDetailsFragment fragment) {
    return new UpdateErrorAction(fragment);
  }

  @Override
  public void call() {
    this.fragment.dismissUpdateProgress();
  }
}
