/*
 * Rx mapping step that casts the upstream value to a logout Response and returns the result of the
 * captured use case's processResponse; unlike the login steps it carries no request.
 */
package com.garrevio.whitelabel.logic.usecases.user;

import rx.functions.Func1;

final class LogoutResponseFunction implements Func1 {
  private final UCUserLogout logout;

  private LogoutResponseFunction(UCUserLogout logout) {
    this.logout = logout;
  }

  public static Func1 create(UCUserLogout logout) {
    return new LogoutResponseFunction(logout);
  }

  @Override
  public Object call(Object x) {
    return logout.processResponse((UCUserLogout.Response) x);
  }
}
