/*
 * Binds a reset-code request to its UCUserSendPasswordResetCode so an Rx chain can go from a nonce
 * response to the reset-code request without carrying the request itself.
 */
package com.garrevio.whitelabel.logic.usecases.user;

import com.garrevio.whitelabel.logic.NonceResponse;
import rx.functions.Func1;

/**
 * Rx step that passes the nonce response, with the captured request, to
 * UCUserSendPasswordResetCode.requestResetCode.
 */
final class SendResetCodeNonceFunction implements Func1 {
  private final UCUserSendPasswordResetCode sendCode;

  private final UCUserSendPasswordResetCode.Request request;

  /**
   * The constructor is private, so create is the only way to get an instance, and create returns
   * it typed as a raw Func1.
   */
  private SendResetCodeNonceFunction(UCUserSendPasswordResetCode sendCode, UCUserSendPasswordResetCode.Request request) {
    this.sendCode = sendCode;
    this.request = request;
  }

  public static Func1 create(UCUserSendPasswordResetCode sendCode, UCUserSendPasswordResetCode.Request request) {
    return new SendResetCodeNonceFunction(sendCode, request);
  }

  @Override
  public Object call(Object x) {
    // Anything other than a NonceResponse fails here with ClassCastException.
    return sendCode.requestResetCode(request, (NonceResponse) x);
  }
}
