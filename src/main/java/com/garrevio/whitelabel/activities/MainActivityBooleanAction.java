/*
 * Raw-typed Rx action that casts each emitted value to Boolean and passes it to
 * MainActivity.refreshUserChoice; a non-Boolean value throws ClassCastException.
 */
package com.garrevio.whitelabel.activities;

final class MainActivityBooleanAction implements rx.functions.Action1 {

  private final MainActivity activity;

  private MainActivityBooleanAction(MainActivity activity) {
      this.activity = activity;
  }

  public static rx.functions.Action1 create(MainActivity activity) {
    return new MainActivityBooleanAction(activity);
  }

  @Override 
  public void call(final Object value) {
    activity.refreshUserChoice((Boolean) value);
  }
}
