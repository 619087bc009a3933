package com.garrevio.whitelabel.activities;

public final class ActivityFlags {

  /**
   * Volatile, so a write on one thread is seen by readers on others.
   */
  public volatile static boolean enabled;

  public volatile static boolean networkAvailable;

  public static boolean sessionRestored;

  public static boolean pushRegistered;

}
