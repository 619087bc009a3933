package com.garrevio.whitelabel.activities;

import com.garrevio.whitelabel.core.ActivityProvider;
import com.garrevio.whitelabel.core.ProgressMessages;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the three fields every BaseActivity shares. Subclass injectors set the same three from the
 * same provider types.
 */
public final class BaseActivityMembersInjector
    implements MembersInjector<BaseActivity> {
  private final Provider<ProgressMessages> preferencesProvider;

  private final Provider<ActivityProvider<BaseActivity>> baseInjectorProvider;

  private final Provider<com.facebook.CallbackManager> facebookSdkProvider;
  
  public BaseActivityMembersInjector(
      Provider<ProgressMessages> preferencesProvider,
      Provider<ActivityProvider<BaseActivity>> baseInjectorProvider,
      Provider<com.facebook.CallbackManager> facebookSdkProvider) {  
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;  
    assert baseInjectorProvider != null;
    this.baseInjectorProvider = baseInjectorProvider;  
    assert facebookSdkProvider != null;
    this.facebookSdkProvider = facebookSdkProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<ProgressMessages> preferencesProvider,
      Provider<ActivityProvider<BaseActivity>> baseInjectorProvider,
      Provider<com.facebook.CallbackManager> facebookSdkProvider) {
    return new BaseActivityMembersInjector(preferencesProvider, baseInjectorProvider, facebookSdkProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // Rejects null before calling any provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() runs once per injection, eagerly, in this order.
    instance.storeSelection = preferencesProvider.get();
    instance.activityTracker = baseInjectorProvider.get();
    instance.facebookCallbackManager = facebookSdkProvider.get();
  }
}
