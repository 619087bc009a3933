/*
 * Stateless Rx callback that casts the activity it receives to BaseActivity and shows the login
 * use case's invalid-credentials alert; one shared instance serves every subscriber.
 */
package com.garrevio.whitelabel.logic.usecases.user;

import com.garrevio.whitelabel.activities.BaseActivity;
import rx.functions.Action1;

final class LoginErrorAction implements Action1 {
  private static final LoginErrorAction instance = new LoginErrorAction();

  private LoginErrorAction() {}

  public static Action1 getInstance() {
    return instance;
  }

  @Override
  public void call(Object baseActivity) {
    UCUserLogin.showInvalidCredentialsAlert((BaseActivity) baseActivity);
  }
}
