/*
 * Fills a StorePickerFragment's dependency fields through Dagger's MembersInjector. The eleven
 * providers given to create or to the constructor are kept, and each injectMembers call asks every
 * provider for a value and assigns it straight to the fragment field of the matching role. Nothing
 * is fetched until injectMembers runs, so whether two fragments share an object depends on each
 * provider's own scope. The fragment's fields are written directly rather than through setters, so
 * they must be reachable from this class.
 */
package com.garrevio.whitelabel.fragments.storepicker;

import com.garrevio.whitelabel.AppTheme;
import com.garrevio.whitelabel.core.ProgressMessages;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketClear;
import com.garrevio.whitelabel.logic.usecases.user.UCUserChangeSelectedStore;
import com.garrevio.whitelabel.data.appstyle.AppStyleStore;
import com.garrevio.whitelabel.basket.Basket;
import com.garrevio.whitelabel.business.BusinessProfile;
import com.garrevio.whitelabel.catalog.CatalogCache;
import com.garrevio.whitelabel.model.delivery.CheckoutDetails;
import com.garrevio.whitelabel.model.delivery.StoreDeliveryList;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class StorePickerFragmentMembersInjector implements MembersInjector<StorePickerFragment> {
  /**
   * Each provider feeds exactly one fragment field in injectMembers, and the types do not follow
   * the names: this one supplies a BusinessProfile to appConfig, and userLocationProvider supplies
   * a CheckoutDetails.
   */
  private final Provider<BusinessProfile> appConfigProvider;

  private final Provider<AppTheme> brandingProvider;

  private final Provider<StoreDeliveryList> storeSelectionProvider;

  private final Provider<Basket> basketProvider;

  private final Provider<CheckoutDetails> userLocationProvider;

  private final Provider<AppStyleStore> appStyleProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<UCUserChangeSelectedStore> changeStoreUseCaseProvider;

  private final Provider<ProgressMessages> progressManagerProvider;

  private final Provider<UCBasketClear> clearBasketUseCaseProvider;

  private final Provider<CatalogCache> catalogCacheProvider;

  public StorePickerFragmentMembersInjector(
      Provider<BusinessProfile> appConfigProvider,
      Provider<AppTheme> brandingProvider,
      Provider<StoreDeliveryList> storeSelectionProvider,
      Provider<Basket> basketProvider,
      Provider<CheckoutDetails> userLocationProvider,
      Provider<AppStyleStore> appStyleProvider,
      Provider<Picasso> picassoProvider,
      Provider<UCUserChangeSelectedStore> changeStoreUseCaseProvider,
      Provider<ProgressMessages> progressManagerProvider,
      Provider<UCBasketClear> clearBasketUseCaseProvider,
      Provider<CatalogCache> catalogCacheProvider) {
    // The assert checks run only when the JVM has assertions enabled. Without them, a null
    // provider is stored and fails with a NullPointerException at its get() call in injectMembers.
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
    assert brandingProvider != null;
    this.brandingProvider = brandingProvider;
    assert storeSelectionProvider != null;
    this.storeSelectionProvider = storeSelectionProvider;
    assert basketProvider != null;
    this.basketProvider = basketProvider;
    assert userLocationProvider != null;
    this.userLocationProvider = userLocationProvider;
    assert appStyleProvider != null;
    this.appStyleProvider = appStyleProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert changeStoreUseCaseProvider != null;
    this.changeStoreUseCaseProvider = changeStoreUseCaseProvider;
    assert progressManagerProvider != null;
    this.progressManagerProvider = progressManagerProvider;
    assert clearBasketUseCaseProvider != null;
    this.clearBasketUseCaseProvider = clearBasketUseCaseProvider;
    assert catalogCacheProvider != null;
    this.catalogCacheProvider = catalogCacheProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor. All eleven provider types
   * differ, so the compiler rejects a call that passes them in the wrong order.
   */
  public static MembersInjector<StorePickerFragment> create(
      Provider<BusinessProfile> appConfigProvider,
      Provider<AppTheme> brandingProvider,
      Provider<StoreDeliveryList> storeSelectionProvider,
      Provider<Basket> basketProvider,
      Provider<CheckoutDetails> userLocationProvider,
      Provider<AppStyleStore> appStyleProvider,
      Provider<Picasso> picassoProvider,
      Provider<UCUserChangeSelectedStore> changeStoreUseCaseProvider,
      Provider<ProgressMessages> progressManagerProvider,
      Provider<UCBasketClear> clearBasketUseCaseProvider,
      Provider<CatalogCache> catalogCacheProvider) {
    return new StorePickerFragmentMembersInjector(
        appConfigProvider,
        brandingProvider,
        storeSelectionProvider,
        basketProvider,
        userLocationProvider,
        appStyleProvider,
        picassoProvider,
        changeStoreUseCaseProvider,
        progressManagerProvider,
        clearBasketUseCaseProvider,
        catalogCacheProvider);
  }

  @Override
  public void injectMembers(StorePickerFragment instance) {
    // A null fragment is rejected before any provider is touched, so no provider is asked for a
    // value for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in declaration order with one get() each. If a provider throws, the
    // fields before it are already set and the later ones keep their previous values.
    instance.appConfig = appConfigProvider.get();
    instance.branding = brandingProvider.get();
    instance.storeSelection = storeSelectionProvider.get();
    instance.basket = basketProvider.get();
    instance.userLocation = userLocationProvider.get();
    instance.appStyle = appStyleProvider.get();
    instance.picasso = picassoProvider.get();
    instance.changeStoreUseCase = changeStoreUseCaseProvider.get();
    instance.progressManager = progressManagerProvider.get();
    instance.clearBasketUseCase = clearBasketUseCaseProvider.get();
    instance.catalogCache = catalogCacheProvider.get();
  }
}
