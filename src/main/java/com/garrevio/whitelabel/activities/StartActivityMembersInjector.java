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

/**
 * Fills StartActivity's injected fields. The first three are the same fields
 * BaseActivityMembersInjector sets, resolved the same way. The rest are start-screen dependencies,
 * and most of them are deferred.
 */
public final class StartActivityMembersInjector
    implements MembersInjector<StartActivity> {
  /**
   * A provider field's name does not tell which instance field it fills. The mapping is defined
   * only by the assignments in injectMembers.
   */
  private final Provider<ProgressMessages> preferencesProvider;

  private final Provider<ActivityProvider<BaseActivity>> baseInjectorProvider;

  private final Provider<com.facebook.CallbackManager> facebookSdkProvider;

  private final Provider<AnalyticsTracker> configProvider;

  private final Provider<AddressGeocoder> analyticsProvider;

  private final Provider<com.squareup.picasso.Picasso> imageLoaderProvider;

  private final Provider<BusinessProfile> catalogProvider;

  private final Provider<AppStyleStore> apiProvider;

  private final Provider<StoreDeliveryList> basketProvider;

  private final Provider<Basket> cartProvider;

  private final Provider<CheckoutDetails> orderProvider;

  private final Provider<AppContext> appSettingsProvider;

  private final Provider<UCGetVersionUrl> getVersionUrlUseCase;

  private final Provider<UCGetBusinessProfile> getBusinessProfileUseCase;

  private final Provider<UCAppStyleCheckUpdate> checkUpdateUseCase;

  private final Provider<UCUserSetLocation> setLocationUseCase;

  private final Provider<StoreSelectionUseCase> userUseCase;

  private final Provider<UCRestoreSession> restoreSessionUseCase;

  private final Provider<UCItemGetCategories> getCategoriesUseCase;

  private final Provider<UCGalleryGet> galleryGetUseCase;

  private final Provider<UCBasketClear> clearBasketUseCase;

  private final Provider<UCUserChangeSelectedStore> changeSelectedStoreUseCase;

  private final Provider<CatalogCache> filterProvider;
  
  public StartActivityMembersInjector(
      Provider<ProgressMessages> preferencesProvider,
      Provider<ActivityProvider<BaseActivity>> baseInjectorProvider,
      Provider<com.facebook.CallbackManager> facebookSdkProvider,
      Provider<AnalyticsTracker> configProvider,
      Provider<AddressGeocoder> analyticsProvider,
      Provider<com.squareup.picasso.Picasso> imageLoaderProvider,
      Provider<BusinessProfile> catalogProvider,
      Provider<AppStyleStore> apiProvider,
      Provider<StoreDeliveryList> basketProvider,
      Provider<Basket> cartProvider,
      Provider<CheckoutDetails> orderProvider,
      Provider<AppContext> appSettingsProvider,
      Provider<UCGetVersionUrl> getVersionUrlUseCase,
      Provider<UCGetBusinessProfile> getBusinessProfileUseCase,
      Provider<UCAppStyleCheckUpdate> checkUpdateUseCase,
      Provider<UCUserSetLocation> setLocationUseCase,
      Provider<StoreSelectionUseCase> userUseCase,
      Provider<UCRestoreSession> restoreSessionUseCase,
      Provider<UCItemGetCategories> getCategoriesUseCase,
      Provider<UCGalleryGet> galleryGetUseCase,
      Provider<UCBasketClear> clearBasketUseCase,
      Provider<UCUserChangeSelectedStore> changeSelectedStoreUseCase,
      Provider<CatalogCache> filterProvider) {  
    // These null checks run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored here without complaint and is not caught at construction.
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;  
    assert baseInjectorProvider != null;
    this.baseInjectorProvider = baseInjectorProvider;  
    assert facebookSdkProvider != null;
    this.facebookSdkProvider = facebookSdkProvider;  
    assert configProvider != null;
    this.configProvider = configProvider;  
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;  
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;  
    assert catalogProvider != null;
    this.catalogProvider = catalogProvider;  
    assert apiProvider != null;
    this.apiProvider = apiProvider;  
    assert basketProvider != null;
    this.basketProvider = basketProvider;  
    assert cartProvider != null;
    this.cartProvider = cartProvider;  
    assert orderProvider != null;
    this.orderProvider = orderProvider;  
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;  
    assert getVersionUrlUseCase != null;
    this.getVersionUrlUseCase = getVersionUrlUseCase;  
    assert getBusinessProfileUseCase != null;
    this.getBusinessProfileUseCase = getBusinessProfileUseCase;  
    assert checkUpdateUseCase != null;
    this.checkUpdateUseCase = checkUpdateUseCase;  
    assert setLocationUseCase != null;
    this.setLocationUseCase = setLocationUseCase;  
    assert userUseCase != null;
    this.userUseCase = userUseCase;  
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
    assert filterProvider != null;
    this.filterProvider = filterProvider;
  }

  /**
   * Passes every provider through in constructor order. No provider is called here, so creating
   * the injector builds none of the dependencies.
   */
  public static MembersInjector<StartActivity> create(
      Provider<ProgressMessages> preferencesProvider,
      Provider<ActivityProvider<BaseActivity>> baseInjectorProvider,
      Provider<com.facebook.CallbackManager> facebookSdkProvider,
      Provider<AnalyticsTracker> configProvider,
      Provider<AddressGeocoder> analyticsProvider,
      Provider<com.squareup.picasso.Picasso> imageLoaderProvider,
      Provider<BusinessProfile> catalogProvider,
      Provider<AppStyleStore> apiProvider,
      Provider<StoreDeliveryList> basketProvider,
      Provider<Basket> cartProvider,
      Provider<CheckoutDetails> orderProvider,
      Provider<AppContext> appSettingsProvider,
      Provider<UCGetVersionUrl> getVersionUrlUseCase,
      Provider<UCGetBusinessProfile> getBusinessProfileUseCase,
      Provider<UCAppStyleCheckUpdate> checkUpdateUseCase,
      Provider<UCUserSetLocation> setLocationUseCase,
      Provider<StoreSelectionUseCase> userUseCase,
      Provider<UCRestoreSession> restoreSessionUseCase,
      Provider<UCItemGetCategories> getCategoriesUseCase,
      Provider<UCGalleryGet> galleryGetUseCase,
      Provider<UCBasketClear> clearBasketUseCase,
      Provider<UCUserChangeSelectedStore> changeSelectedStoreUseCase,
      Provider<CatalogCache> filterProvider) {
    return new StartActivityMembersInjector(preferencesProvider, baseInjectorProvider, facebookSdkProvider, configProvider, analyticsProvider, imageLoaderProvider, catalogProvider, apiProvider, basketProvider, cartProvider, orderProvider, appSettingsProvider, getVersionUrlUseCase, getBusinessProfileUseCase, checkUpdateUseCase, setLocationUseCase, userUseCase, restoreSessionUseCase, getCategoriesUseCase, galleryGetUseCase, clearBasketUseCase, changeSelectedStoreUseCase, filterProvider);
  }

  @Override
  public void injectMembers(StartActivity instance) {
    // Null is rejected before any provider is touched, so a failed call leaves no dependency
    // half-built.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Plain get() calls resolve these three now, during injection, on the injecting thread. Any
    // failure to build them surfaces here rather than on first use.
    instance.storeSelection = preferencesProvider.get();
    instance.activityTracker = baseInjectorProvider.get();
    instance.facebookCallbackManager = facebookSdkProvider.get();
    // DoubleCheck.lazy wraps the provider so its get() runs at most once, on the first Lazy.get(),
    // and later calls return that same object. A dependency that cannot be built therefore fails
    // when first used, not during injection.
    instance.analyticsTracker = DoubleCheck.lazy(configProvider);
    instance.geocoderUseCase = DoubleCheck.lazy(analyticsProvider);
    instance.imageLoader = DoubleCheck.lazy(imageLoaderProvider);
    instance.startupConfigProvider = DoubleCheck.lazy(catalogProvider);
    instance.appStyleProvider = DoubleCheck.lazy(apiProvider);
    instance.storeListProvider = DoubleCheck.lazy(basketProvider);
    instance.basketProvider = DoubleCheck.lazy(cartProvider);
    instance.selectedStoreHolder = DoubleCheck.lazy(orderProvider);
    // networkMonitor is the one eager get() among the lazy fields, so it exists as soon as
    // injection returns.
    instance.networkMonitor = appSettingsProvider.get();
    // Each injectMembers call makes fresh Lazy wrappers. Injecting the same activity twice can
    // build a second instance, unless the provider itself returns a scoped one.
    instance.versionUrlUseCase = DoubleCheck.lazy(getVersionUrlUseCase);
    instance.businessProfileUseCase = DoubleCheck.lazy(getBusinessProfileUseCase);
    instance.appStyleUpdateUseCase = DoubleCheck.lazy(checkUpdateUseCase);
    instance.setLocationUseCase = DoubleCheck.lazy(setLocationUseCase);
    instance.userSessionUseCase = DoubleCheck.lazy(userUseCase);
    instance.restoreSessionUseCase = DoubleCheck.lazy(restoreSessionUseCase);
    instance.categoriesUseCase = DoubleCheck.lazy(getCategoriesUseCase);
    instance.galleryUseCase = DoubleCheck.lazy(galleryGetUseCase);
    instance.clearBasketUseCase = DoubleCheck.lazy(clearBasketUseCase);
    instance.changeStoreUseCase = DoubleCheck.lazy(changeSelectedStoreUseCase);
    instance.basketRefreshUseCase = DoubleCheck.lazy(filterProvider);
  }
}
