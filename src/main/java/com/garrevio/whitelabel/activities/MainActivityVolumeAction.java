package com.garrevio.whitelabel.activities;

final class MainActivityVolumeAction implements rx.b.b_2 {
  
  /**
   * Holds no state, so one shared instance serves every caller.
   */
  private static final MainActivityVolumeAction INSTANCE = new MainActivityVolumeAction();

  private MainActivityVolumeAction() {
  }

  public static rx.b.b_2 getInstance() {
    return INSTANCE;
  }

  @Override 
  public void call(final Object o) {
    MainActivity.onVolumeChanged((Boolean) o);
  }
}
