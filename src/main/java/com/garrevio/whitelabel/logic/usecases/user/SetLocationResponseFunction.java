package com.garrevio.whitelabel.logic.usecases.user;

import rx.functions.Func1;

/**
 * Rx step that passes the location response to UCUserSetLocation.processResponse. No request is
 * kept.
 */
final class SetLocationResponseFunction implements Func1 {
  private final UCUserSetLocation location;

  private SetLocationResponseFunction(UCUserSetLocation location) {
    this.location = location;
  }

  public static Func1 create(UCUserSetLocation location) {
    return new SetLocationResponseFunction(location);
  }

  @Override
  public Object call(Object t) {
    // Input of any type other than UCUserSetLocation.Response throws ClassCastException.
    return location.processResponse((UCUserSetLocation.Response) t);
  }
}
