/*
 * Rx mapping step that holds a login use case and its request, and turns the nonce response from
 * the previous step into whatever requestLogin returns for that request and nonce.
 */
package com.garrevio.whitelabel.logic.usecases.user;

import com.garrevio.whitelabel.logic.NonceResponse;
import rx.functions.Func1;

final class LoginNonceFunction implements Func1 {
  private final UCUserLogin login;

  private final UCUserLogin.Request request;

  private LoginNonceFunction(UCUserLogin login, UCUserLogin.Request request) {
    this.login = login;
    this.request = request;
  }

  public static Func1 create(UCUserLogin login, UCUserLogin.Request request) {
    return new LoginNonceFunction(login, request);
  }

  @Override
  public Object call(Object x) {
    // The incoming value must be a NonceResponse; any other type fails here with
    // ClassCastException.
    return login.requestLogin(request, (NonceResponse) x);
  }
}
