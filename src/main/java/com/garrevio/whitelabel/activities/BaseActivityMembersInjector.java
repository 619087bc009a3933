/*
 * Fills the injectable fields of a BaseActivity from three providers. The create factory builds
 * the injector once, and injectMembers then pulls one value from each provider for every activity
 * passed in. Nothing is cached here, so whether activities share an instance depends on how the
 * providers themselves are scoped.
 */
package com.garrevio.whitelabel.activities;

import com.garrevio.whitelabel.core.ActivityProvider;
import com.garrevio.whitelabel.core.ProgressMessages;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivityMembersInjector
    implements MembersInjector<BaseActivity> {
  private final Provider<ProgressMessages> progressProvider;

  private final Provider<ActivityProvider<BaseActivity>> activityTrackerProvider;

  private final Provider<com.facebook.CallbackManager> facebookSdkProvider;
  
  public BaseActivityMembersInjector(
      Provider<ProgressMessages> progressProvider,
      Provider<ActivityProvider<BaseActivity>> activityTrackerProvider,
      Provider<com.facebook.CallbackManager> facebookSdkProvider) {  
    // These null checks run only when Java assertions are enabled; otherwise a null provider is
    // stored and fails with NullPointerException when injectMembers calls get() on it.
    assert progressProvider != null;
    this.progressProvider = progressProvider;  
    assert activityTrackerProvider != null;
    this.activityTrackerProvider = activityTrackerProvider;  
    assert facebookSdkProvider != null;
    this.facebookSdkProvider = facebookSdkProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<ProgressMessages> progressProvider,
      Provider<ActivityProvider<BaseActivity>> activityTrackerProvider,
      Provider<com.facebook.CallbackManager> facebookSdkProvider) {
    return new BaseActivityMembersInjector(progressProvider, activityTrackerProvider, facebookSdkProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // Rejecting null up front gives a clear message instead of a failure midway through the field
    // assignments.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.progress = progressProvider.get();
    instance.activityTracker = activityTrackerProvider.get();
    instance.facebookCallbackManager = facebookSdkProvider.get();
  }
}
