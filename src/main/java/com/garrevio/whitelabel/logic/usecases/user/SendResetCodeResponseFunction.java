/*
 * Rx mapping step that receives the reset-code use case's Response and returns the result of
 * processResponse. It calls processResponse with the request captured at creation, so the response
 * is handled against the request that caused it.
 */
package com.garrevio.whitelabel.logic.usecases.user;

import rx.functions.Func1;

final class SendResetCodeResponseFunction implements Func1 {
  private final UCUserSendPasswordResetCode sendCode;

  private final UCUserSendPasswordResetCode.Request request;

  private SendResetCodeResponseFunction(UCUserSendPasswordResetCode sendCode, UCUserSendPasswordResetCode.Request request) {
    this.sendCode = sendCode;
    this.request = request;
  }

  public static Func1 create(UCUserSendPasswordResetCode sendCode, UCUserSendPasswordResetCode.Request request) {
    return new SendResetCodeResponseFunction(sendCode, request);
  }

  @Override
  public Object call(Object t) {
    return sendCode.processResponse(request, (UCUserSendPasswordResetCode.Response) t);
  }
}
