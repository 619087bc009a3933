/*
 * Raw-typed Rx function that maps a Boolean input to whatever MainActivity.setLocationIfEnabled
 * returns; the cast throws ClassCastException for any other type.
 */
package com.garrevio.whitelabel.activities;

final class MainActivityBooleanMapper implements rx.functions.Func1 {

  private final MainActivity activity;

  private MainActivityBooleanMapper(MainActivity activity) {
      this.activity = activity;
  }

  public static rx.functions.Func1 create(MainActivity activity) {
    return new MainActivityBooleanMapper(activity);
  }

  @Override 
  public Object call(final Object value) {
    return activity.setLocationIfEnabled((Boolean) value);
  }
}
