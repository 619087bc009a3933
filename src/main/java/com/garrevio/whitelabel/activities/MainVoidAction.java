/*
 * Rx action for Void-typed values: because Void has no instances, the cast passes only null, which
 * is handed to MainActivity.onBasketCleared.
 */
package com.garrevio.whitelabel.activities;

final class MainVoidAction implements rx.functions.Action1 {

  private final MainActivity activity;

  private MainVoidAction(MainActivity activity) {
      this.activity = activity;
  }

  public static rx.functions.Action1 create(MainActivity activity) {
    return new MainVoidAction(activity);
  }

  @Override 
  public void call(final Object value) {
    activity.onBasketCleared((Void) value);
  }
}
