/*
 * Rx mapping step that casts the upstream value to a location Response and returns what the
 * captured UCUserSetLocation makes of it in processResponse; no request is kept.
 */
package com.garrevio.whitelabel.logic.usecases.user;

import rx.functions.Func1;

final class SetLocationResponseFunction implements Func1 {
  private final UCUserSetLocation useCase;

  private SetLocationResponseFunction(UCUserSetLocation useCase) {
    this.useCase = useCase;
  }

  public static Func1 create(UCUserSetLocation useCase) {
    return new SetLocationResponseFunction(useCase);
  }

  @Override
  public Object call(Object t) {
    return useCase.processResponse((UCUserSetLocation.Response) t);
  }
}
