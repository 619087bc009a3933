/*
 * Shared, stateless Rx callback that treats its argument as the current BaseActivity and shows the
 * reset-code use case's unknown-email alert; an argument that is not a BaseActivity fails with
 * ClassCastException.
 */
package com.garrevio.whitelabel.logic.usecases.user;

import com.garrevio.whitelabel.activities.BaseActivity;
import rx.functions.Action1;

final class SendResetCodeErrorAction implements Action1 {
  private static final SendResetCodeErrorAction instance = new SendResetCodeErrorAction();

  private SendResetCodeErrorAction() {}

  public static Action1 getInstance() {
    return instance;
  }

  @Override
  public void call(Object baseActivity) {
    UCUserSendPasswordResetCode.showUnknownEmailAlert((BaseActivity) baseActivity);
  }
}
