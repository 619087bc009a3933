/*
 * Rx one-argument callback that casts the emitted value to Boolean and passes it to
 * onUpdateResult; a value of any other type throws ClassCastException.
 */
package com.garrevio.whitelabel.fragments.checkout;

import rx.functions.Action1;

final class UpdateResultAction implements Action1 {
  private final UserDetailsFragment fragment;

  private UpdateResultAction(UserDetailsFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(UserDetailsFragment fragment) {
    return new UpdateResultAction(fragment);
  }

  @Override
  public void call(Object result) {
    this.fragment.onUpdateResult((Boolean) result);
  }
}
