/*
 * Wires a StartActivity's dependencies from 23 providers, passed in the same order to create and
 * to the constructor. injectMembers resolves four of them at once: progress messages, the activity
 * tracker, the Facebook callback manager and the AppContext. It wraps the other 19 in
 * DoubleCheck.lazy, so each of those providers is called only when the activity first asks its
 * Lazy for a value, and that value is reused afterwards. Each injectMembers call builds fresh Lazy
 * wrappers, so two activities never share a cached value through this class, though the providers
 * may still hand both the same scoped instance.
 */
package com.garrevio.whitelabel.activities;

import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.AppContext;
import com.garrevio.whitelabel.data.appstyle.AppStyleStore;
import com.garrevio.whitelabel.basket.Basket;
import com.garrevio.whitelabel.business.BusinessProfile;
import com.garrevio.whitelabel.catalog.CatalogCache;
import com.garrevio.whitelabel.model.delivery.CheckoutDetails;
import com.garrevio.whitelabel.model.delivery.StoreDeliveryList;
import com.garrevio.whitelabel.helpers.AddressGeocoder;
import com.garrevio.whitelabel.logic.usecases.UCGalleryGet;
import com.garrevio.whitelabel.logic.usecases.UCGetBusinessProfile;
import com.garrevio.whitelabel.logic.usecases.UCGetVersionUrl;
import com.garrevio.whitelabel.logic.usecases.UCRestoreSession;
import com.garrevio.whitelabel.logic.usecases.appstyle.UCAppStyleCheckUpdate;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketClear;
import com.garrevio.whitelabel.logic.usecases.items.UCItemGetCategories;
import com.garrevio.whitelabel.logic.usecases.user.StoreSelectionUseCase;
import com.garrevio.whitelabel.logic.usecases.user.UCUserChangeSelectedStore;
import com.garrevio.whitelabel.logic.usecases.user.UCUserSetLocation;
import com.garrevio.whitelabel.core.ActivityProvider;
import com.garrevio.whitelabel.core.ProgressMessages;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class StartActivityMembersInjector
    implements MembersInjector<StartActivity> {
  /**
   * The first three providers match the BaseActivity fields and are assigned the same way as in
   * BaseActivityMembersInjector.
   */
  private final Provider<ProgressMessages> progressProvider;

  private final Provider<ActivityProvider<BaseActivity>> activityTrackerProvider;

  private final Provider<com.facebook.CallbackManager> facebookSdkProvider;

  /**
   * Providers from here on feed StartActivity-specific fields; most are only wrapped, not called,
   * during injection.
   */
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<AddressGeocoder> addressGeocoderProvider;

  private final Provider<com.squareup.picasso.Picasso> imageLoaderProvider;

  private final Provider<BusinessProfile> businessProfileProvider;

  private final Provider<AppStyleStore> appStyleProvider;

  private final Provider<StoreDeliveryList> storeListProvider;

  private final Provider<Basket> basketProvider;

  private final Provider<CheckoutDetails> checkoutDetailsProvider;

  /**
   * Supplies an AppContext; unlike its neighbours, it is resolved eagerly in injectMembers rather
   * than wrapped.
   */
  private final Provider<AppContext> networkMonitorProvider;

  /**
   * The use-case providers below back Lazy fields, so injecting a StartActivity constructs no use
   * case until the activity calls get() on the matching field.
   */
  private final Provider<UCGetVersionUrl> getVersionUrlUseCase;

  private final Provider<UCGetBusinessProfile> getBusinessProfileUseCase;

  private final Provider<UCAppStyleCheckUpdate> checkUpdateUseCase;

  private final Provider<UCUserSetLocation> setLocationUseCase;

  private final Provider<StoreSelectionUseCase> storeSelectionUseCase;

  private final Provider<UCRestoreSession> restoreSessionUseCase;

  private final Provider<UCItemGetCategories> getCategoriesUseCase;

  private final Provider<UCGalleryGet> galleryGetUseCase;

  private final Provider<UCBasketClear> clearBasketUseCase;

  private final Provider<UCUserChangeSelectedStore> changeSelectedStoreUseCase;

  private final Provider<CatalogCache> catalogCacheProvider;
  
  /**
   * Every parameter has a distinct Provider type, so passing two in the wrong order fails to
   * compile rather than silently swapping dependencies.
   */
  public StartActivityMembersInjector(
      Provider<ProgressMessages> progressProvider,
      Provider<ActivityProvider<BaseActivity>> activityTrackerProvider,
      Provider<com.facebook.CallbackManager> facebookSdkProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<AddressGeocoder> addressGeocoderProvider,
      Provider<com.squareup.picasso.Picasso> imageLoaderProvider,
      Provider<BusinessProfile> businessProfileProvider,
      Provider<AppStyleStore> appStyleProvider,
      Provider<StoreDeliveryList> storeListProvider,
      Provider<Basket> basketProvider,
      Provider<CheckoutDetails> checkoutDetailsProvider,
      Provider<AppContext> networkMonitorProvider,
      Provider<UCGetVersionUrl> getVersionUrlUseCase,
      Provider<UCGetBusinessProfile> getBusinessProfileUseCase,
      Provider<UCAppStyleCheckUpdate> checkUpdateUseCase,
      Provider<UCUserSetLocation> setLocationUseCase,
      Provider<StoreSelectionUseCase> storeSelectionUseCase,
      Provider<UCRestoreSession> restoreSessionUseCase,
      Provider<UCItemGetCategories> getCategoriesUseCase,
      Provider<UCGalleryGet> galleryGetUseCase,
      Provider<UCBasketClear> clearBasketUseCase,
      Provider<UCUserChangeSelectedStore> changeSelectedStoreUseCase,
      Provider<CatalogCache> catalogCacheProvider) {  
    // As in the other injectors, these checks run only with assertions enabled; otherwise a null
    // provider is stored and the failure comes later, when injectMembers or the activity uses it.
    assert progressProvider != null;
    this.progressProvider = progressProvider;  
    assert activityTrackerProvider != null;
    this.activityTrackerProvider = activityTrackerProvider;  
    assert facebookSdkProvider != null;
    this.facebookSdkProvider = facebookSdkProvider;  
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;  
    assert addressGeocoderProvider != null;
    this.addressGeocoderProvider = addressGeocoderProvider;  
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;  
    assert businessProfileProvider != null;
    this.businessProfileProvider = businessProfileProvider;  
    assert appStyleProvider != null;
    this.appStyleProvider = appStyleProvider;  
    assert storeListProvider != null;
    this.storeListProvider = storeListProvider;  
    assert basketProvider != null;
    this.basketProvider = basketProvider;  
    assert checkoutDetailsProvider != null;
    this.checkoutDetailsProvider = checkoutDetailsProvider;  
    assert networkMonitorProvider != null;
    this.networkMonitorProvider = networkMonitorProvider;  
    assert getVersionUrlUseCase != null;
    this.getVersionUrlUseCase = getVersionUrlUseCase;  
    assert getBusinessProfileUseCase != null;
    this.getBusinessProfileUseCase = getBusinessProfileUseCase;  
    assert checkUpdateUseCase != null;
    this.checkUpdateUseCase = checkUpdateUseCase;  
    assert setLocationUseCase != null;
    this.setLocationUseCase = setLocationUseCase;  
    assert storeSelectionUseCase != null;
    this.storeSelectionUseCase = storeSelectionUseCase;  
    assert restoreSessionUseCase != null;
    this.restoreSessionUseCase = restoreSessionUseCase;  
    assert getCategoriesUseCase != null;
    this.getCategoriesUseCase = getCategoriesUseCase;  
    assert galleryGetUseCase != null;
    this.galleryGetUseCase = galleryGetUseCase;  
    assert clearBasketUseCase != null;
    this.clearBasketUseCase = clearBasketUseCase;  
    assert changeSelectedStoreUseCase != null;
    this.changeSelectedStoreUseCase = changeSelectedStoreUseCase;  
    assert catalogCacheProvider != null;
    this.catalogCacheProvider = catalogCacheProvider;
  }

  /**
   * Static factory that forwards all 23 providers unchanged to the constructor; each call makes a
   * new injector holding those references.
   */
  public static MembersInjector<StartActivity> create(
      Provider<ProgressMessages> progressProvider,
      Provider<ActivityProvider<BaseActivity>> activityTrackerProvider,
      Provider<com.facebook.CallbackManager> facebookSdkProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<AddressGeocoder> addressGeocoderProvider,
      Provider<com.squareup.picasso.Picasso> imageLoaderProvider,
      Provider<BusinessProfile> businessProfileProvider,
      Provider<AppStyleStore> appStyleProvider,
      Provider<StoreDeliveryList> storeListProvider,
      Provider<Basket> basketProvider,
      Provider<CheckoutDetails> checkoutDetailsProvider,
      Provider<AppContext> networkMonitorProvider,
      Provider<UCGetVersionUrl> getVersionUrlUseCase,
      Provider<UCGetBusinessProfile> getBusinessProfileUseCase,
      Provider<UCAppStyleCheckUpdate> checkUpdateUseCase,
      Provider<UCUserSetLocation> setLocationUseCase,
      Provider<StoreSelectionUseCase> storeSelectionUseCase,
      Provider<UCRestoreSession> restoreSessionUseCase,
      Provider<UCItemGetCategories> getCategoriesUseCase,
      Provider<UCGalleryGet> galleryGetUseCase,
      Provider<UCBasketClear> clearBasketUseCase,
      Provider<UCUserChangeSelectedStore> changeSelectedStoreUseCase,
      Provider<CatalogCache> catalogCacheProvider) {
    return new StartActivityMembersInjector(progressProvider, activityTrackerProvider, facebookSdkProvider, analyticsTrackerProvider, addressGeocoderProvider, imageLoaderProvider, businessProfileProvider, appStyleProvider, storeListProvider, basketProvider, checkoutDetailsProvider, networkMonitorProvider, getVersionUrlUseCase, getBusinessProfileUseCase, checkUpdateUseCase, setLocationUseCase, storeSelectionUseCase, restoreSessionUseCase, getCategoriesUseCase, galleryGetUseCase, clearBasketUseCase, changeSelectedStoreUseCase, catalogCacheProvider);
  }

  @Override
  public void injectMembers(StartActivity instance) {
    // A null instance fails fast with a message before any field is touched, so no partial
    // injection happens in that case.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The three base fields receive resolved values, one get() each per injection; a provider that
    // throws here aborts injection with the later fields still unset.
    instance.progress = progressProvider.get();
    instance.activityTracker = activityTrackerProvider.get();
    instance.facebookCallbackManager = facebookSdkProvider.get();
    // DoubleCheck.lazy returns a Lazy that calls the provider on its first get() and returns that
    // same value on later calls, with double-checked locking making the first call thread-safe.
    // Until then the provider is not touched, so the fields from here on hold Lazy wrappers, not
    // instances.
    instance.analyticsTracker = DoubleCheck.lazy(analyticsTrackerProvider);
    instance.addressGeocoder = DoubleCheck.lazy(addressGeocoderProvider);
    instance.imageLoader = DoubleCheck.lazy(imageLoaderProvider);
    // The activity fields whose names end in Provider hold Lazy wrappers, not Provider objects:
    // repeated get() calls return one cached value instead of asking the provider again.
    instance.businessProfileProvider = DoubleCheck.lazy(businessProfileProvider);
    instance.appStyleProvider = DoubleCheck.lazy(appStyleProvider);
    instance.storeListProvider = DoubleCheck.lazy(storeListProvider);
    instance.basketProvider = DoubleCheck.lazy(basketProvider);
    instance.checkoutDetailsProvider = DoubleCheck.lazy(checkoutDetailsProvider);
    // The AppContext is fetched immediately, in between the lazy fields, so its provider runs
    // during injection even if StartActivity never uses it.
    instance.networkMonitor = networkMonitorProvider.get();
    // Several field names differ from their provider names: getVersionUrlUseCase feeds
    // versionUrlUseCase, checkUpdateUseCase feeds appStyleUpdateUseCase, and
    // changeSelectedStoreUseCase feeds changeStoreUseCase. Pair them by this list when adding or
    // renaming one.
    instance.versionUrlUseCase = DoubleCheck.lazy(getVersionUrlUseCase);
    instance.businessProfileUseCase = DoubleCheck.lazy(getBusinessProfileUseCase);
    instance.appStyleUpdateUseCase = DoubleCheck.lazy(checkUpdateUseCase);
    instance.setLocationUseCase = DoubleCheck.lazy(setLocationUseCase);
    instance.storeSelectionUseCase = DoubleCheck.lazy(storeSelectionUseCase);
    instance.restoreSessionUseCase = DoubleCheck.lazy(restoreSessionUseCase);
    instance.categoriesUseCase = DoubleCheck.lazy(getCategoriesUseCase);
    instance.galleryUseCase = DoubleCheck.lazy(galleryGetUseCase);
    instance.clearBasketUseCase = DoubleCheck.lazy(clearBasketUseCase);
    instance.changeStoreUseCase = DoubleCheck.lazy(changeSelectedStoreUseCase);
    // Because each Lazy here is new per call, injecting the same activity twice replaces its
    // cached values with fresh, not-yet-resolved wrappers.
    instance.catalogCache = DoubleCheck.lazy(catalogCacheProvider);
  }
}
