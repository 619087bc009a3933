/*
 * Rx mapping step that keeps the original password reset request next to its use case. The
 * Response from upstream is then processed with that request by processResponse, whose return
 * value becomes the step's output.
 */
package com.garrevio.whitelabel.logic.usecases.user;

import rx.functions.Func1;

final class PasswordResetResponseFunction implements Func1 {
  private final UCUserPasswordReset reset;

  private final UCUserPasswordReset.Request request;

  private PasswordResetResponseFunction(UCUserPasswordReset reset, UCUserPasswordReset.Request request) {
    this.reset = reset;
    this.request = request;
  }

  public static Func1 create(UCUserPasswordReset reset, UCUserPasswordReset.Request request) {
    return new PasswordResetResponseFunction(reset, request);
  }

  @Override
  public Object call(Object t) {
    return reset.processResponse(request, (UCUserPasswordReset.Response) t);
  }
}
