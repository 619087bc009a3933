package com.garrevio.whitelabel.fragments.storepicker;

import com.garrevio.whitelabel.AppTheme;
import com.garrevio.whitelabel.core.Analytics;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketClear;
import com.garrevio.whitelabel.logic.usecases.user.UCUserChangeSelectedStore;
import com.garrevio.whitelabel.data.appstyle.ApiClient;
import com.garrevio.whitelabel.basket.Basket;
import com.garrevio.whitelabel.business.BusinessProfile;
import com.garrevio.whitelabel.catalog.CatalogCache;
import com.garrevio.whitelabel.model.delivery.CheckoutDetails;
import com.garrevio.whitelabel.model.delivery.StoreDeliveryList;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills StorePickerFragment's fields from providers. Every injectMembers call invokes get() on
 * each provider again, so whether a field gets a shared or a new instance depends on the provider
 * alone.
 */
public final class StorePickerFragmentMembersInjector implements MembersInjector<StorePickerFragment> {
  private final Provider<BusinessProfile> settingsProvider;

  private final Provider<AppTheme> applicationProvider;

  private final Provider<StoreDeliveryList> storeSessionProvider;

  private final Provider<Basket> basketProvider;

  private final Provider<CheckoutDetails> orderManagerProvider;

  private final Provider<ApiClient> messagesProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<UCUserChangeSelectedStore> changeSelectedStoreUseCaseProvider;

  private final Provider<Analytics> progressDialogProvider;

  private final Provider<UCBasketClear> clearBasketUseCaseProvider;

  private final Provider<CatalogCache> preferencesProvider;

  public StorePickerFragmentMembersInjector(
      Provider<BusinessProfile> settingsProvider,
      Provider<AppTheme> applicationProvider,
      Provider<StoreDeliveryList> storeSessionProvider,
      Provider<Basket> basketProvider,
      Provider<CheckoutDetails> orderManagerProvider,
      Provider<ApiClient> messagesProvider,
      Provider<Picasso> picassoProvider,
      Provider<UCUserChangeSelectedStore> changeSelectedStoreUseCaseProvider,
      Provider<Analytics> progressDialogProvider,
      Provider<UCBasketClear> clearBasketUseCaseProvider,
      Provider<CatalogCache> preferencesProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider is stored here
    // and fails only on the first injectMembers call.
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert storeSessionProvider != null;
    this.storeSessionProvider = storeSessionProvider;
    assert basketProvider != null;
    this.basketProvider = basketProvider;
    assert orderManagerProvider != null;
    this.orderManagerProvider = orderManagerProvider;
    assert messagesProvider != null;
    this.messagesProvider = messagesProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert changeSelectedStoreUseCaseProvider != null;
    this.changeSelectedStoreUseCaseProvider = changeSelectedStoreUseCaseProvider;
    assert progressDialogProvider != null;
    this.progressDialogProvider = progressDialogProvider;
    assert clearBasketUseCaseProvider != null;
    this.clearBasketUseCaseProvider = clearBasketUseCaseProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Takes its parameters in the same order as the constructor. Every provider has a distinct type
   * argument, so reordering them fails to compile instead of wiring the wrong dependency.
   */
  public static MembersInjector<StorePickerFragment> create(
      Provider<BusinessProfile> settingsProvider,
      Provider<AppTheme> applicationProvider,
      Provider<StoreDeliveryList> storeSessionProvider,
      Provider<Basket> basketProvider,
      Provider<CheckoutDetails> orderManagerProvider,
      Provider<ApiClient> messagesProvider,
      Provider<Picasso> picassoProvider,
      Provider<UCUserChangeSelectedStore> changeSelectedStoreUseCaseProvider,
      Provider<Analytics> progressDialogProvider,
      Provider<UCBasketClear> clearBasketUseCaseProvider,
      Provider<CatalogCache> preferencesProvider) {
    return new StorePickerFragmentMembersInjector(
        settingsProvider,
        applicationProvider,
        storeSessionProvider,
        basketProvider,
        orderManagerProvider,
        messagesProvider,
        picassoProvider,
        changeSelectedStoreUseCaseProvider,
        progressDialogProvider,
        clearBasketUseCaseProvider,
        preferencesProvider);
  }

  @Override
  public void injectMembers(StorePickerFragment instance) {
    // Rejects a null fragment with a clear message before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in this order. If a provider throws, the fields before it stay set and
    // the fields after it keep their old values.
    instance.appConfig = settingsProvider.get();
    instance.branding = applicationProvider.get();
    instance.storeSelection = storeSessionProvider.get();
    instance.orderMode = basketProvider.get();
    instance.userLocation = orderManagerProvider.get();
    instance.appResources = messagesProvider.get();
    instance.picasso = picassoProvider.get();
    instance.changeStoreUseCase = changeSelectedStoreUseCaseProvider.get();
    instance.progressManager = progressDialogProvider.get();
    instance.clearBasketUseCase = clearBasketUseCaseProvider.get();
    instance.basketCache = preferencesProvider.get();
  }
}
