/*
 * Stateless Rx action that forwards a Boolean to the static MainActivity.onVolumeChanged, so the
 * one shared instance from getInstance serves every caller.
 */
package com.garrevio.whitelabel.activities;

final class MainActivityVolumeAction implements rx.functions.Action1 {
  
  private static final MainActivityVolumeAction INSTANCE = new MainActivityVolumeAction();

  private MainActivityVolumeAction() {
  }

  public static rx.functions.Action1 getInstance() {
    return INSTANCE;
  }

  @Override 
  public void call(final Object o) {
    MainActivity.onVolumeChanged((Boolean) o);
  }
}
