/*
 * getInstance returns the single instance, whose call casts its argument to BaseActivity and then
 * shows UCUserPasswordReset's invalid reset code alert.
 */
package com.garrevio.whitelabel.logic.usecases.user;

import com.garrevio.whitelabel.activities.BaseActivity;
import rx.functions.Action1;

/**
 * Second shared error action for password reset. It shows the invalid reset code alert, where
 * PasswordResetErrorAction shows the invalid password one.
 */
final class PasswordResetCodeErrorAction implements Action1 {
  private static final PasswordResetCodeErrorAction instance = new PasswordResetCodeErrorAction();

  private PasswordResetCodeErrorAction() {}

  public static Action1 getInstance() {
    return instance;
  }

  @Override
  public void call(Object baseActivity) {
    // An argument of any other type throws ClassCastException before the alert is reached.
    UCUserPasswordReset.showInvalidResetCodeAlert((BaseActivity) baseActivity);
  }
}
