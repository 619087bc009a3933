package com.garrevio.whitelabel.activities;

import com.garrevio.whitelabel.model.gallery.GalleryCategoryCache;
import com.garrevio.whitelabel.core.ActivityProvider;
import com.garrevio.whitelabel.core.ProgressMessages;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the three BaseActivity fields, then galleries. All four are resolved eagerly with get(),
 * none lazily.
 */
public final class ImageDetailActivityMembersInjector
    implements MembersInjector<ImageDetailActivity> {
  private final Provider<ProgressMessages> preferencesProvider;

  private final Provider<ActivityProvider<BaseActivity>> baseInjectorProvider;

  private final Provider<com.facebook.CallbackManager> facebookSdkProvider;

  private final Provider<GalleryCategoryCache> mapProvider;
  
  public ImageDetailActivityMembersInjector(
      Provider<ProgressMessages> preferencesProvider,
      Provider<ActivityProvider<BaseActivity>> baseInjectorProvider,
      Provider<com.facebook.CallbackManager> facebookSdkProvider,
      Provider<GalleryCategoryCache> mapProvider) {  
    // These checks run only when assertions are enabled. Otherwise a null provider is not caught
    // at construction.
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;  
    assert baseInjectorProvider != null;
    this.baseInjectorProvider = baseInjectorProvider;  
    assert facebookSdkProvider != null;
    this.facebookSdkProvider = facebookSdkProvider;  
    assert mapProvider != null;
    this.mapProvider = mapProvider;
  }

  public static MembersInjector<ImageDetailActivity> create(
      Provider<ProgressMessages> preferencesProvider,
      Provider<ActivityProvider<BaseActivity>> baseInjectorProvider,
      Provider<com.facebook.CallbackManager> facebookSdkProvider,
      Provider<GalleryCategoryCache> mapProvider
      ) {
    return new ImageDetailActivityMembersInjector(preferencesProvider, baseInjectorProvider, facebookSdkProvider, mapProvider);
  }

  @Override
  public void injectMembers(ImageDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.storeSelection = preferencesProvider.get();
    instance.activityTracker = baseInjectorProvider.get();
    instance.facebookCallbackManager = facebookSdkProvider.get();
    // Set last, after the base fields, so those are already assigned if this get() throws.
    instance.galleries = mapProvider.get();
  }
}
