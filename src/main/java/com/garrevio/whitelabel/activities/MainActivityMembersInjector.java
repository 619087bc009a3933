package com.garrevio.whitelabel.activities;

import com.garrevio.whitelabel.AppSettings;
import com.garrevio.whitelabel.data.api.ApiClient;
import com.garrevio.whitelabel.basket.Basket;
import com.garrevio.whitelabel.business.BusinessProfile;
import com.garrevio.whitelabel.catalog.CatalogCache;
import com.garrevio.whitelabel.model.delivery.CheckoutDetails;
import com.garrevio.whitelabel.model.delivery.StoreDeliveryList;
import com.garrevio.whitelabel.lifecycle.ActivityLifecycleManager;
import com.garrevio.whitelabel.logic.usecases.UCGetBusinessProfile;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketClear;
import com.garrevio.whitelabel.logic.usecases.user.UCUserSetLocation;
import com.garrevio.whitelabel.tracking.ActivityProvider;
import com.garrevio.whitelabel.tracking.Analytics;

/**
 * Fills MainActivity's fields from fifteen providers. The provider names do not match what they
 * supply or where it is stored. For example, cachePreferencesProvider yields Analytics, which
 * lands in storeSelection. Follow the types, not the names.
 */
public final class MainActivityMembersInjector implements a.b_2<MainActivity> {
  private final javax.a.a_2<Analytics> cachePreferencesProvider;
  private final javax.a.a_2<ActivityProvider<BaseActivity>> cacheProvider;
  private final javax.a.a_2<com.facebook.e_2> facebookSdkProvider;
  private final javax.a.a_2<com.squareup.picasso.s> picassoProvider;
  private final javax.a.a_2<ApiClient> apiProvider;
  private final javax.a.a_2<AppSettings> appSettingsProvider;
  private final javax.a.a_2<BusinessProfile> sessionProvider;
  private final javax.a.a_2<CheckoutDetails> storeProvider;
  private final javax.a.a_2<StoreDeliveryList> menuProvider;
  private final javax.a.a_2<Basket> basketProvider;
  private final javax.a.a_2<CatalogCache> orderProvider;
  private final javax.a.a_2<ActivityLifecycleManager> loggerProvider;
  private final javax.a.a_2<UCGetBusinessProfile> getBusinessProfileUseCaseProvider;
  private final javax.a.a_2<UCUserSetLocation> setLocationUseCaseProvider;
  private final javax.a.a_2<UCBasketClear> clearBasketUseCaseProvider;

  /**
   * Parameters are positional and must stay in the same order as in create and the field list.
   * Adding a dependency means changing the field, both parameter lists, the call in create, and
   * a().
   */
  public MainActivityMembersInjector(
      javax.a.a_2<Analytics> cachePreferencesProvider,
      javax.a.a_2<ActivityProvider<BaseActivity>> cacheProvider,
      javax.a.a_2<com.facebook.e_2> facebookSdkProvider,
      javax.a.a_2<com.squareup.picasso.s> picassoProvider,
      javax.a.a_2<ApiClient> apiProvider,
      javax.a.a_2<AppSettings> appSettingsProvider,
      javax.a.a_2<BusinessProfile> sessionProvider,
      javax.a.a_2<CheckoutDetails> storeProvider,
      javax.a.a_2<StoreDeliveryList> menuProvider,
      javax.a.a_2<Basket> basketProvider,
      javax.a.a_2<CatalogCache> orderProvider,
      javax.a.a_2<ActivityLifecycleManager> loggerProvider,
      javax.a.a_2<UCGetBusinessProfile> getBusinessProfileUseCaseProvider,
      javax.a.a_2<UCUserSetLocation> setLocationUseCaseProvider,
      javax.a.a_2<UCBasketClear> clearBasketUseCaseProvider) {  
    // These checks run only when assertions are enabled. Otherwise a null provider is stored here
    // and only fails later, when a() calls b() on it.
    assert cachePreferencesProvider != null;
    this.cachePreferencesProvider = cachePreferencesProvider;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
    assert facebookSdkProvider != null;
    this.facebookSdkProvider = facebookSdkProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert storeProvider != null;
    this.storeProvider = storeProvider;
    assert menuProvider != null;
    this.menuProvider = menuProvider;
    assert basketProvider != null;
    this.basketProvider = basketProvider;
    assert orderProvider != null;
    this.orderProvider = orderProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
    assert getBusinessProfileUseCaseProvider != null;
    this.getBusinessProfileUseCaseProvider = getBusinessProfileUseCaseProvider;
    assert setLocationUseCaseProvider != null;
    this.setLocationUseCaseProvider = setLocationUseCaseProvider;
    assert clearBasketUseCaseProvider != null;
    this.clearBasketUseCaseProvider = clearBasketUseCaseProvider;
  }

  public static a.b_2<MainActivity> create(
      javax.a.a_2<Analytics> cachePreferencesProvider,
      javax.a.a_2<ActivityProvider<BaseActivity>> cacheProvider,
      javax.a.a_2<com.facebook.e_2> facebookSdkProvider,
      javax.a.a_2<com.squareup.picasso.s> picassoProvider,
      javax.a.a_2<ApiClient> apiProvider,
      javax.a.a_2<AppSettings> appSettingsProvider,
      javax.a.a_2<BusinessProfile> sessionProvider,
      javax.a.a_2<CheckoutDetails> storeProvider,
      javax.a.a_2<StoreDeliveryList> menuProvider,
      javax.a.a_2<Basket> basketProvider,
      javax.a.a_2<CatalogCache> orderProvider,
      javax.a.a_2<ActivityLifecycleManager> loggerProvider,
      javax.a.a_2<UCGetBusinessProfile> getBusinessProfileUseCaseProvider,
      javax.a.a_2<UCUserSetLocation> setLocationUseCaseProvider,
      javax.a.a_2<UCBasketClear> clearBasketUseCaseProvider) {  
      return new MainActivityMembersInjector(cachePreferencesProvider, cacheProvider, facebookSdkProvider, picassoProvider, apiProvider, appSettingsProvider, sessionProvider, storeProvider, menuProvider, basketProvider, orderProvider, loggerProvider, getBusinessProfileUseCaseProvider, setLocationUseCaseProvider, clearBasketUseCaseProvider);
  }

  @Override
  public void a(MainActivity instance) {
    // Rejects null before any field is touched, so a null target never ends up partly injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's b() is called once per call to a(), in this order. If one throws, fields
    // assigned above it stay set and fields below it keep their earlier values.
    instance.storeSelection = cachePreferencesProvider.b();
    instance.activityTracker = cacheProvider.b();
    instance.facebookCallbackManager = facebookSdkProvider.b();
    instance.picasso = picassoProvider.b();
    instance.storeLogos = apiProvider.b();
    instance.theme = appSettingsProvider.b();
    instance.featureConfig = sessionProvider.b();
    instance.userSession = storeProvider.b();
    instance.storeAvailability = menuProvider.b();
    instance.basketState = basketProvider.b();
    instance.basketCache = orderProvider.b();
    instance.lifecycleManager = loggerProvider.b();
    instance.getBusinessProfile = getBusinessProfileUseCaseProvider.b();
    instance.setUserLocation = setLocationUseCaseProvider.b();
    instance.clearBasket = clearBasketUseCaseProvider.b();
  }
}
