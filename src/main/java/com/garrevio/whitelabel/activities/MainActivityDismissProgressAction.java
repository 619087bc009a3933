/*
 * Lets an Rx chain call MainActivity.dismissProgress on completion or error. The activity stays
 * referenced for as long as the chain keeps this action.
 */
package com.garrevio.whitelabel.activities;

/**
 * Holds one activity and calls its dismissProgress on each invocation.
 */
final class MainActivityDismissProgressAction implements rx.functions.Action0 {

  private final MainActivity activity;

  private MainActivityDismissProgressAction(MainActivity activity) {
      this.activity = activity;
  }

  public static rx.functions.Action0 create(MainActivity activity) {
    return new MainActivityDismissProgressAction(activity);
  }

  @Override 
  public void call() {
    activity.dismissProgress();
  }
}
