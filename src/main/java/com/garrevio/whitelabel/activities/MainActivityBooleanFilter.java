/*
 * Raw-typed Rx function that casts its input to Boolean and returns MainActivity.isChoiceOk's
 * result for it; non-Boolean input throws ClassCastException.
 */
package com.garrevio.whitelabel.activities;

final class MainActivityBooleanFilter implements rx.functions.Func1 {

  private final MainActivity activity;

  private MainActivityBooleanFilter(MainActivity activity) {
      this.activity = activity;
  }

  public static rx.functions.Func1 create(MainActivity activity) {
    return new MainActivityBooleanFilter(activity);
  }

  @Override 
  public Object call(final Object value) {
    return activity.isChoiceOk((Boolean) value);
  }
}
