/*
 * Rx mapping step that binds a login request to its use case, so a login Response from upstream is
 * handed to processResponse together with the request that produced it.
 */
package com.garrevio.whitelabel.logic.usecases.user;

import rx.functions.Func1;

final class LoginResponseFunction implements Func1 {
  private final UCUserLogin login;

  private final UCUserLogin.Request request;

  private LoginResponseFunction(UCUserLogin login, UCUserLogin.Request request) {
    this.login = login;
    this.request = request;
  }

  public static Func1 create(UCUserLogin login, UCUserLogin.Request request) {
    return new LoginResponseFunction(login, request);
  }

  @Override
  public Object call(Object t) {
    return login.processResponse(request, (UCUserLogin.Response) t);
  }
}
