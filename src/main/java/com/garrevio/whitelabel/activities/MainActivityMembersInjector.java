/*
 * Copies one value per provider into the matching field of a MainActivity each time injectMembers
 * is called. The providers are captured once, through create or the constructor, and reused for
 * every activity this injector fills. The injector keeps no per-activity state and caches no
 * values, so each injection asks every provider again. Field names on MainActivity do not always
 * follow provider names, so the pairing in injectMembers is the only record of which provider
 * fills which field.
 */
package com.garrevio.whitelabel.activities;

import com.garrevio.whitelabel.AppTheme;
import com.garrevio.whitelabel.data.appstyle.AppStyleStore;
import com.garrevio.whitelabel.basket.Basket;
import com.garrevio.whitelabel.business.BusinessProfile;
import com.garrevio.whitelabel.catalog.CatalogCache;
import com.garrevio.whitelabel.model.delivery.CheckoutDetails;
import com.garrevio.whitelabel.model.delivery.StoreDeliveryList;
import com.garrevio.whitelabel.lifecycle.ActivityLifecycleManager;
import com.garrevio.whitelabel.logic.usecases.UCGetBusinessProfile;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketClear;
import com.garrevio.whitelabel.logic.usecases.user.UCUserSetLocation;
import com.garrevio.whitelabel.core.ActivityProvider;
import com.garrevio.whitelabel.core.ProgressMessages;

/**
 * Fills MainActivity's fields from fifteen providers.
 */
public final class MainActivityMembersInjector implements dagger.MembersInjector<MainActivity> {
  /**
   * All fifteen fields are final and assigned only in the constructor, so a given injector can
   * never switch providers; changing a dependency means building a new injector.
   */
  private final javax.inject.Provider<ProgressMessages> progressProvider;
  private final javax.inject.Provider<ActivityProvider<BaseActivity>> activityTrackerProvider;
  /**
   * Despite the name, this provider yields a Facebook CallbackManager, which injectMembers stores
   * in facebookCallbackManager.
   */
  private final javax.inject.Provider<com.facebook.CallbackManager> facebookSdkProvider;
  private final javax.inject.Provider<com.squareup.picasso.Picasso> picassoProvider;
  private final javax.inject.Provider<AppStyleStore> appStyleProvider;
  private final javax.inject.Provider<AppTheme> themeProvider;
  /**
   * Supplies a BusinessProfile, stored in MainActivity.featureConfig; the use case with a similar
   * name comes from getBusinessProfileUseCaseProvider instead.
   */
  private final javax.inject.Provider<BusinessProfile> featureConfigProvider;
  /**
   * Supplies a CheckoutDetails, stored in MainActivity.userSession.
   */
  private final javax.inject.Provider<CheckoutDetails> userSessionProvider;
  /**
   * Supplies a StoreDeliveryList, stored in MainActivity.storeAvailability.
   */
  private final javax.inject.Provider<StoreDeliveryList> storeAvailabilityProvider;
  private final javax.inject.Provider<Basket> basketProvider;
  private final javax.inject.Provider<CatalogCache> catalogCacheProvider;
  private final javax.inject.Provider<ActivityLifecycleManager> lifecycleManagerProvider;
  /**
   * These last three providers supply use case objects rather than data, stored in
   * getBusinessProfile, setUserLocation and clearBasket.
   */
  private final javax.inject.Provider<UCGetBusinessProfile> getBusinessProfileUseCaseProvider;
  private final javax.inject.Provider<UCUserSetLocation> setLocationUseCaseProvider;
  private final javax.inject.Provider<UCBasketClear> clearBasketUseCaseProvider;

  /**
   * Parameters are positional and must stay in the same order as in create and the field list.
   * Adding a dependency means changing the field, both parameter lists, the call in create, and
   * injectMembers.
   */
  public MainActivityMembersInjector(
      javax.inject.Provider<ProgressMessages> progressProvider,
      javax.inject.Provider<ActivityProvider<BaseActivity>> activityTrackerProvider,
      javax.inject.Provider<com.facebook.CallbackManager> facebookSdkProvider,
      javax.inject.Provider<com.squareup.picasso.Picasso> picassoProvider,
      javax.inject.Provider<AppStyleStore> appStyleProvider,
      javax.inject.Provider<AppTheme> themeProvider,
      javax.inject.Provider<BusinessProfile> featureConfigProvider,
      javax.inject.Provider<CheckoutDetails> userSessionProvider,
      javax.inject.Provider<StoreDeliveryList> storeAvailabilityProvider,
      javax.inject.Provider<Basket> basketProvider,
      javax.inject.Provider<CatalogCache> catalogCacheProvider,
      javax.inject.Provider<ActivityLifecycleManager> lifecycleManagerProvider,
      javax.inject.Provider<UCGetBusinessProfile> getBusinessProfileUseCaseProvider,
      javax.inject.Provider<UCUserSetLocation> setLocationUseCaseProvider,
      javax.inject.Provider<UCBasketClear> clearBasketUseCaseProvider) {  
    // These checks run only when assertions are enabled. Otherwise a null provider is stored here
    // and only fails later, when injectMembers calls get() on it.
    assert progressProvider != null;
    this.progressProvider = progressProvider;
    assert activityTrackerProvider != null;
    this.activityTrackerProvider = activityTrackerProvider;
    assert facebookSdkProvider != null;
    this.facebookSdkProvider = facebookSdkProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert appStyleProvider != null;
    this.appStyleProvider = appStyleProvider;
    assert themeProvider != null;
    this.themeProvider = themeProvider;
    assert featureConfigProvider != null;
    this.featureConfigProvider = featureConfigProvider;
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
    assert storeAvailabilityProvider != null;
    this.storeAvailabilityProvider = storeAvailabilityProvider;
    assert basketProvider != null;
    this.basketProvider = basketProvider;
    assert catalogCacheProvider != null;
    this.catalogCacheProvider = catalogCacheProvider;
    assert lifecycleManagerProvider != null;
    this.lifecycleManagerProvider = lifecycleManagerProvider;
    assert getBusinessProfileUseCaseProvider != null;
    this.getBusinessProfileUseCaseProvider = getBusinessProfileUseCaseProvider;
    assert setLocationUseCaseProvider != null;
    this.setLocationUseCaseProvider = setLocationUseCaseProvider;
    assert clearBasketUseCaseProvider != null;
    this.clearBasketUseCaseProvider = clearBasketUseCaseProvider;
  }

  public static dagger.MembersInjector<MainActivity> create(
      javax.inject.Provider<ProgressMessages> progressProvider,
      javax.inject.Provider<ActivityProvider<BaseActivity>> activityTrackerProvider,
      javax.inject.Provider<com.facebook.CallbackManager> facebookSdkProvider,
      javax.inject.Provider<com.squareup.picasso.Picasso> picassoProvider,
      javax.inject.Provider<AppStyleStore> appStyleProvider,
      javax.inject.Provider<AppTheme> themeProvider,
      javax.inject.Provider<BusinessProfile> featureConfigProvider,
      javax.inject.Provider<CheckoutDetails> userSessionProvider,
      javax.inject.Provider<StoreDeliveryList> storeAvailabilityProvider,
      javax.inject.Provider<Basket> basketProvider,
      javax.inject.Provider<CatalogCache> catalogCacheProvider,
      javax.inject.Provider<ActivityLifecycleManager> lifecycleManagerProvider,
      javax.inject.Provider<UCGetBusinessProfile> getBusinessProfileUseCaseProvider,
      javax.inject.Provider<UCUserSetLocation> setLocationUseCaseProvider,
      javax.inject.Provider<UCBasketClear> clearBasketUseCaseProvider) {  
      // Arguments are forwarded unchanged in declaration order. Every provider type here is
      // distinct, so swapping two arguments fails to compile instead of wiring the wrong
      // dependency; that protection is lost if a new dependency repeats a type already in the
      // list.
      return new MainActivityMembersInjector(progressProvider, activityTrackerProvider, facebookSdkProvider, picassoProvider, appStyleProvider, themeProvider, featureConfigProvider, userSessionProvider, storeAvailabilityProvider, basketProvider, catalogCacheProvider, lifecycleManagerProvider, getBusinessProfileUseCaseProvider, setLocationUseCaseProvider, clearBasketUseCaseProvider);
  }

  /**
   * The activity's fields are set by plain assignment, so MainActivity must keep them non-private
   * and visible from this package; making one private stops this class compiling.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    // Rejected up front, before any provider's get() runs, so a null activity never triggers
    // provider side effects.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get() is called once per call to injectMembers, in this order. If one throws, fields
    // assigned above it stay set and fields below it keep their earlier values.
    instance.progress = progressProvider.get();
    // activityTracker receives an ActivityProvider typed to BaseActivity, the same type
    // AppComponent.activityProvider returns.
    instance.activityTracker = activityTrackerProvider.get();
    instance.facebookCallbackManager = facebookSdkProvider.get();
    instance.picasso = picassoProvider.get();
    instance.appStyle = appStyleProvider.get();
    instance.theme = themeProvider.get();
    instance.featureConfig = featureConfigProvider.get();
    instance.userSession = userSessionProvider.get();
    instance.storeAvailability = storeAvailabilityProvider.get();
    // basketProvider fills basketState, not a field named basket.
    instance.basketState = basketProvider.get();
    instance.catalogCache = catalogCacheProvider.get();
    instance.lifecycleManager = lifecycleManagerProvider.get();
    instance.getBusinessProfile = getBusinessProfileUseCaseProvider.get();
    instance.setUserLocation = setLocationUseCaseProvider.get();
    // Once this line completes, every listed field holds a value obtained during this call,
    // overwriting whatever an earlier injection put there.
    instance.clearBasket = clearBasketUseCaseProvider.get();
  }
}
