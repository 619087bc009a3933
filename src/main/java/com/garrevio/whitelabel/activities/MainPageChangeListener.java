/*
 * Forwards SmartTabLayout tab clicks to MainActivity.selectTab along with an enabled flag fixed at
 * creation; changing that flag needs a new listener.
 */
package com.garrevio.whitelabel.activities;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

final class MainPageChangeListener implements SmartTabLayout.OnTabClickListener {

  private final MainActivity activity;

  private final boolean enabled;

  private MainPageChangeListener(MainActivity activity, boolean enabled) {
    this.activity = activity;
    this.enabled = enabled;
  }

  public static SmartTabLayout.OnTabClickListener create(MainActivity activity, boolean enabled) {
    return new MainPageChangeListener(activity, enabled);
  }

  @Override
  public void onTabClicked(int position) {
    activity.selectTab(enabled, position);
  }
}
