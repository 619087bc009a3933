/*
 * Static process-wide flags; only the two volatile ones guarantee that writes are visible across
 * threads.
 */
package com.garrevio.whitelabel.activities;

public final class ActivityFlags {

  public volatile static boolean businessProfileLoaded;

  public volatile static boolean appStyleLoaded;

  public static boolean sessionRestored;

  public static boolean pushRegistered;

}
