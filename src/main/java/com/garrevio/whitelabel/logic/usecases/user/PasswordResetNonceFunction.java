/*
 * Rx mapping step for the password reset flow: it keeps the use case and its request, and when the
 * nonce response arrives it returns what requestReset builds from the request and that nonce.
 */
package com.garrevio.whitelabel.logic.usecases.user;

import com.garrevio.whitelabel.logic.NonceResponse;
import rx.functions.Func1;

final class PasswordResetNonceFunction implements Func1 {
  private final UCUserPasswordReset reset;

  private final UCUserPasswordReset.Request request;

  private PasswordResetNonceFunction(UCUserPasswordReset reset, UCUserPasswordReset.Request request) {
    this.reset = reset;
    this.request = request;
  }

  public static Func1 create(UCUserPasswordReset reset, UCUserPasswordReset.Request request) {
    return new PasswordResetNonceFunction(reset, request);
  }

  @Override
  public Object call(Object x) {
    // A value that is not a NonceResponse fails here with ClassCastException.
    return reset.requestReset(request, (NonceResponse) x);
  }
}
