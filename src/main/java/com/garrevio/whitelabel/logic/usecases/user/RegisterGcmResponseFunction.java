/*
 * Rx mapping step that pairs a registration request with its UCUserRegisterGCM use case. It casts
 * the upstream value to that use case's Response and returns what processResponse makes of it
 * together with the request.
 */
package com.garrevio.whitelabel.logic.usecases.user;

import rx.functions.Func1;

final class RegisterGcmResponseFunction implements Func1 {
  private final UCUserRegisterGCM gcm;

  private final UCUserRegisterGCM.Request request;

  private RegisterGcmResponseFunction(UCUserRegisterGCM gcm, UCUserRegisterGCM.Request request) {
    this.gcm = gcm;
    this.request = request;
  }

  public static Func1 create(UCUserRegisterGCM gcm, UCUserRegisterGCM.Request request) {
    return new RegisterGcmResponseFunction(gcm, request);
  }

  @Override
  public Object call(Object t) {
    return gcm.processResponse(request, (UCUserRegisterGCM.Response) t);
  }
}
