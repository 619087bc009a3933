/*
 * Sets the fields of an ImageDetailActivity: the three it shares with BaseActivity plus the
 * gallery category cache. create wraps the constructor. injectMembers calls get() once on each
 * provider per activity and writes the results straight into its fields, so those fields are set
 * only after it has run.
 */
package com.garrevio.whitelabel.activities;

import com.garrevio.whitelabel.model.gallery.GalleryCategoryCache;
import com.garrevio.whitelabel.core.ActivityProvider;
import com.garrevio.whitelabel.core.ProgressMessages;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageDetailActivityMembersInjector
    implements MembersInjector<ImageDetailActivity> {
  private final Provider<ProgressMessages> progressProvider;

  private final Provider<ActivityProvider<BaseActivity>> activityTrackerProvider;

  private final Provider<com.facebook.CallbackManager> facebookSdkProvider;

  private final Provider<GalleryCategoryCache> galleriesProvider;
  
  public ImageDetailActivityMembersInjector(
      Provider<ProgressMessages> progressProvider,
      Provider<ActivityProvider<BaseActivity>> activityTrackerProvider,
      Provider<com.facebook.CallbackManager> facebookSdkProvider,
      Provider<GalleryCategoryCache> galleriesProvider) {  
    // These asserts act only with assertions enabled; without them a null provider is accepted and
    // surfaces as a NullPointerException in injectMembers.
    assert progressProvider != null;
    this.progressProvider = progressProvider;  
    assert activityTrackerProvider != null;
    this.activityTrackerProvider = activityTrackerProvider;  
    assert facebookSdkProvider != null;
    this.facebookSdkProvider = facebookSdkProvider;  
    assert galleriesProvider != null;
    this.galleriesProvider = galleriesProvider;
  }

  public static MembersInjector<ImageDetailActivity> create(
      Provider<ProgressMessages> progressProvider,
      Provider<ActivityProvider<BaseActivity>> activityTrackerProvider,
      Provider<com.facebook.CallbackManager> facebookSdkProvider,
      Provider<GalleryCategoryCache> galleriesProvider
      ) {
    return new ImageDetailActivityMembersInjector(progressProvider, activityTrackerProvider, facebookSdkProvider, galleriesProvider);
  }

  @Override
  public void injectMembers(ImageDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The first three assignments mirror BaseActivityMembersInjector, and this injector does not
    // delegate to that one, so a change to BaseActivity's injected fields has to be repeated here
    // too.
    instance.progress = progressProvider.get();
    instance.activityTracker = activityTrackerProvider.get();
    instance.facebookCallbackManager = facebookSdkProvider.get();
    // The gallery cache is resolved eagerly, like the base fields, with one get() per injection.
    instance.galleries = galleriesProvider.get();
  }
}
