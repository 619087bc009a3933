/*
 * Lets SmartTabLayout build each tab's view through MainActivity.createTabView. That method
 * receives the inflater and enabled flag captured in create, plus the container, tab position and
 * pager adapter supplied by the layout.
 */
package com.garrevio.whitelabel.activities;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

final class MainTabViewCreator implements SmartTabLayout.TabProvider {

  private final MainActivity activity;

  private final LayoutInflater inflater;

  private final boolean enabled;

  private MainTabViewCreator(
    MainActivity activity, 
    LayoutInflater inflater, 
    boolean enabled) {
      this.activity = activity;
      this.inflater = inflater;
      this.enabled = enabled;

  }

  public static SmartTabLayout.TabProvider create(MainActivity activity, LayoutInflater inflater,
      boolean enabled) {
    return new MainTabViewCreator(activity, inflater, enabled);
  }

  /**
   * Returns the activity's view unchanged, so whatever createTabView yields for a position becomes
   * that tab's view.
   */
  @Override 
  public View createTabView(final ViewGroup container, final int position, final android.support.v4.view.PagerAdapter adapter) {
    return activity.createTabView(inflater, enabled, container, position, adapter);
  }
}
