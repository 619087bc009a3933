package com.garrevio.whitelabel.logic.usecases.user;

import com.garrevio.whitelabel.activities.BaseActivity;
import rx.functions.Action1;

/**
 * Second shared error action for password reset. It calls a different UCUserPasswordReset hook
 * than PasswordResetErrorAction does.
 */
final class PasswordResetAltErrorAction implements Action1 {
  private static final PasswordResetAltErrorAction instance = new PasswordResetAltErrorAction();

  private PasswordResetAltErrorAction() {}

  public static Action1 getInstance() {
    return instance;
  }

  @Override
  public void call(Object baseActivity) {
    UCUserPasswordReset.showInvalidResetCodeAlert((BaseActivity) baseActivity);
  }
}
