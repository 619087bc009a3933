package com.garrevio.whitelabel.activities;

import com.garrevio.whitelabel.AppTheme;
import com.garrevio.whitelabel.data.appstyle.ApiClient;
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
import com.garrevio.whitelabel.core.Analytics;

/**
 * Fills MainActivity's fields from fifteen providers. The provider names do not match what they
 * supply or where it is stored. For example, cachePreferencesProvider yields Analytics, which
 * lands in storeSelection. Follow the types, not the names.
 */
public final class MainActivityMembersInjector implements dagger.MembersInjector<MainActivity> {
  private final javax.inject.Provider<Analytics> cachePreferencesProvider;
  private final javax.inject.Provider<ActivityProvider<BaseActivity>> cacheProvider;
  private final javax.inject.Provider<com.facebook.CallbackManager> facebookSdkProvider;
  private final javax.inject.Provider<com.squareup.picasso.Picasso> picassoProvider;
  private final javax.inject.Provider<ApiClient> apiProvider;
  private final javax.inject.Provider<AppTheme> appSettingsProvider;
  private final javax.inject.Provider<BusinessProfile> sessionProvider;
  private final javax.inject.Provider<CheckoutDetails> storeProvider;
  private final javax.inject.Provider<StoreDeliveryList> menuProvider;
  private final javax.inject.Provider<Basket> basketProvider;
  private final javax.inject.Provider<CatalogCache> orderProvider;
  private final javax.inject.Provider<ActivityLifecycleManager> loggerProvider;
  private final javax.inject.Provider<UCGetBusinessProfile> getBusinessProfileUseCaseProvider;
  private final javax.inject.Provider<UCUserSetLocation> setLocationUseCaseProvider;
  private final javax.inject.Provider<UCBasketClear> clearBasketUseCaseProvider;

  /**
   * Parameters are positional and must stay in the same order as in create and the field list.
   * Adding a dependency means changing the field, both parameter lists, the call in create, and
   * injectMembers.
   */
  public MainActivityMembersInjector(
      javax.inject.Provider<Analytics> cachePreferencesProvider,
      javax.inject.Provider<ActivityProvider<BaseActivity>> cacheProvider,
      javax.inject.Provider<com.facebook.CallbackManager> facebookSdkProvider,
      javax.inject.Provider<com.squareup.picasso.Picasso> picassoProvider,
      javax.inject.Provider<ApiClient> apiProvider,
      javax.inject.Provider<AppTheme> appSettingsProvider,
      javax.inject.Provider<BusinessProfile> sessionProvider,
      javax.inject.Provider<CheckoutDetails> storeProvider,
      javax.inject.Provider<StoreDeliveryList> menuProvider,
      javax.inject.Provider<Basket> basketProvider,
      javax.inject.Provider<CatalogCache> orderProvider,
      javax.inject.Provider<ActivityLifecycleManager> loggerProvider,
      javax.inject.Provider<UCGetBusinessProfile> getBusinessProfileUseCaseProvider,
      javax.inject.Provider<UCUserSetLocation> setLocationUseCaseProvider,
      javax.inject.Provider<UCBasketClear> clearBasketUseCaseProvider) {  
    // These checks run only when assertions are enabled. Otherwise a null provider is stored here
    // and only fails later, when injectMembers calls get() on it.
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

  public static dagger.MembersInjector<MainActivity> create(
      javax.inject.Provider<Analytics> cachePreferencesProvider,
      javax.inject.Provider<ActivityProvider<BaseActivity>> cacheProvider,
      javax.inject.Provider<com.facebook.CallbackManager> facebookSdkProvider,
      javax.inject.Provider<com.squareup.picasso.Picasso> picassoProvider,
      javax.inject.Provider<ApiClient> apiProvider,
      javax.inject.Provider<AppTheme> appSettingsProvider,
      javax.inject.Provider<BusinessProfile> sessionProvider,
      javax.inject.Provider<CheckoutDetails> storeProvider,
      javax.inject.Provider<StoreDeliveryList> menuProvider,
      javax.inject.Provider<Basket> basketProvider,
      javax.inject.Provider<CatalogCache> orderProvider,
      javax.inject.Provider<ActivityLifecycleManager> loggerProvider,
      javax.inject.Provider<UCGetBusinessProfile> getBusinessProfileUseCaseProvider,
      javax.inject.Provider<UCUserSetLocation> setLocationUseCaseProvider,
      javax.inject.Provider<UCBasketClear> clearBasketUseCaseProvider) {  
      return new MainActivityMembersInjector(cachePreferencesProvider, cacheProvider, facebookSdkProvider, picassoProvider, apiProvider, appSettingsProvider, sessionProvider, storeProvider, menuProvider, basketProvider, orderProvider, loggerProvider, getBusinessProfileUseCaseProvider, setLocationUseCaseProvider, clearBasketUseCaseProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Rejects null before any field is touched, so a null target never ends up partly injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get() is called once per call to injectMembers, in this order. If one throws, fields
    // assigned above it stay set and fields below it keep their earlier values.
    instance.storeSelection = cachePreferencesProvider.get();
    instance.activityTracker = cacheProvider.get();
    instance.facebookCallbackManager = facebookSdkProvider.get();
    instance.picasso = picassoProvider.get();
    instance.storeLogos = apiProvider.get();
    instance.theme = appSettingsProvider.get();
    instance.featureConfig = sessionProvider.get();
    instance.userSession = storeProvider.get();
    instance.storeAvailability = menuProvider.get();
    instance.basketState = basketProvider.get();
    instance.basketCache = orderProvider.get();
    instance.lifecycleManager = loggerProvider.get();
    instance.getBusinessProfile = getBusinessProfileUseCaseProvider.get();
    instance.setUserLocation = setLocationUseCaseProvider.get();
    instance.clearBasket = clearBasketUseCaseProvider.get();
  }
}
