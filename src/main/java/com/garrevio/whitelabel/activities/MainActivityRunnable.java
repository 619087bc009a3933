/*
 * Runnable that calls dismissProgressDialog on the MainActivity it was built with, on whatever
 * thread runs it.
 */
package com.garrevio.whitelabel.activities;

final class MainActivityRunnable implements Runnable {

  private final MainActivity activity;

  private MainActivityRunnable(MainActivity activity) {
      this.activity = activity;
  }

  public static Runnable create(MainActivity activity) {
    return new MainActivityRunnable(activity);
  }

  @Override 
  public void run() {
    activity.dismissProgressDialog();
  }
}
