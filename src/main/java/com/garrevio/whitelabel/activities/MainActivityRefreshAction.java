package com.garrevio.whitelabel.activities;

/**
 * Holds one activity and calls its dismissProgress on each invocation.
 */
final class MainActivityRefreshAction implements rx.b.a_2 {

  private final MainActivity activity;

  private MainActivityRefreshAction(MainActivity activity) {
      this.activity = activity;
  }

  public static rx.b.a_2 create(MainActivity activity) {
    return new MainActivityRefreshAction(activity);
  }

  @Override 
  public void a() {
    activity.dismissProgress();
  }
}
