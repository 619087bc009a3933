/*
 * Shared, stateless Rx error callback: given the current activity, it casts it to BaseActivity and
 * asks the password reset use case to show its invalid-password alert.
 */
package com.garrevio.whitelabel.logic.usecases.user;

import com.garrevio.whitelabel.activities.BaseActivity;
import rx.functions.Action1;

final class PasswordResetErrorAction implements Action1 {
  private static final PasswordResetErrorAction instance = new PasswordResetErrorAction();

  private PasswordResetErrorAction() {}

  public static Action1 getInstance() {
    return instance;
  }

  @Override
  public void call(Object baseActivity) {
    UCUserPasswordReset.showInvalidPasswordAlert((BaseActivity) baseActivity);
  }
}
