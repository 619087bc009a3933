/*
 * Fills the dependency fields of a BasketFragment from sixteen javax.inject Providers, as a Dagger
 * MembersInjector. The providers are handed in once through create or the constructor and kept.
 * Each injectMembers call then asks every provider for a value and writes it straight into the
 * matching fragment field, in a fixed order. The fragment fields are assigned directly, so they
 * must stay visible to this package and must not be final.
 */
package com.garrevio.whitelabel.fragments.basket;

import com.garrevio.whitelabel.AppTheme;
import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.core.ProgressMessages;
import com.garrevio.whitelabel.basket.Basket;
import com.garrevio.whitelabel.business.BusinessProfile;
import com.garrevio.whitelabel.model.delivery.CheckoutDetails;
import com.garrevio.whitelabel.model.delivery.StoreDeliveryList;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketApplyCoupon;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketChangeLineQuantity;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketGet;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRedeemLoyaltyPoints;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRemoveLoyaltyPoints;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRemoveRestrictedItems;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketToggleSurcharge;
import com.garrevio.whitelabel.logic.usecases.user.StoreSelectionUseCase;
import com.garrevio.whitelabel.logic.usecases.user.UCUserChangeSelectedStore;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BasketFragmentInjector implements MembersInjector<BasketFragment> {
  /**
   * Each provider is kept, not its value, so every injectMembers call asks for a value again;
   * whether that yields a new object or a shared one depends on the provider.
   */
  private final Provider<AppTheme> themeProvider;
  private final Provider<AnalyticsTracker> screenTrackerProvider;
  private final Provider<Basket> basketProvider;
  private final Provider<BusinessProfile> configProvider;
  /**
   * Field names follow the fragment fields they fill, not the provided types:
   * storeSelectionProvider supplies a StoreDeliveryList and userSessionProvider a CheckoutDetails.
   */
  private final Provider<StoreDeliveryList> storeSelectionProvider;
  private final Provider<CheckoutDetails> userSessionProvider;
  private final Provider<ProgressMessages> progressTrackerProvider;
  private final Provider<UCBasketToggleSurcharge> toggleSurchargeProvider;
  private final Provider<UCBasketChangeLineQuantity> changeLineQuantityProvider;
  /**
   * Supplies a StoreSelectionUseCase, which goes into the fragment's getStoresUseCase field.
   */
  private final Provider<StoreSelectionUseCase> getStoresUseCaseProvider;
  private final Provider<UCUserChangeSelectedStore> changeSelectedStoreProvider;
  private final Provider<UCBasketApplyCoupon> applyCouponProvider;
  private final Provider<UCBasketRemoveRestrictedItems> removeRestrictedItemsProvider;
  private final Provider<UCBasketRedeemLoyaltyPoints> redeemLoyaltyPointsProvider;
  private final Provider<UCBasketRemoveLoyaltyPoints> removeLoyaltyPointsProvider;
  private final Provider<UCBasketGet> getBasketProvider;
  /**
   * Every parameter has a distinct Provider type, so passing them in the wrong order fails to
   * compile instead of wiring one dependency into another's field.
   */
  public BasketFragmentInjector(
    Provider<AppTheme> themeProvider,
    Provider<AnalyticsTracker> screenTrackerProvider,
    Provider<Basket> basketProvider,
    Provider<BusinessProfile> configProvider,
    Provider<StoreDeliveryList> storeSelectionProvider,
    Provider<CheckoutDetails> userSessionProvider,
    Provider<ProgressMessages> progressTrackerProvider,
    Provider<UCBasketToggleSurcharge> toggleSurchargeProvider,
    Provider<UCBasketChangeLineQuantity> changeLineQuantityProvider,
    Provider<StoreSelectionUseCase> getStoresUseCaseProvider,
    Provider<UCUserChangeSelectedStore> changeSelectedStoreProvider,
    Provider<UCBasketApplyCoupon> applyCouponProvider,
    Provider<UCBasketRemoveRestrictedItems> removeRestrictedItemsProvider,
    Provider<UCBasketRedeemLoyaltyPoints> redeemLoyaltyPointsProvider,
    Provider<UCBasketRemoveLoyaltyPoints> removeLoyaltyPointsProvider,
    Provider<UCBasketGet> getBasketProvider
  ) {  
    // assert only runs when the JVM has assertions enabled; otherwise a null provider is stored
    // here and shows up as a NullPointerException at the first injectMembers call.
    assert themeProvider != null;
    this.themeProvider = themeProvider;
    assert screenTrackerProvider != null;
    this.screenTrackerProvider = screenTrackerProvider;
    assert basketProvider != null;
    this.basketProvider = basketProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert storeSelectionProvider != null;
    this.storeSelectionProvider = storeSelectionProvider;
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
    assert progressTrackerProvider != null;
    this.progressTrackerProvider = progressTrackerProvider;
    assert toggleSurchargeProvider != null;
    this.toggleSurchargeProvider = toggleSurchargeProvider;
    assert changeLineQuantityProvider != null;
    this.changeLineQuantityProvider = changeLineQuantityProvider;
    assert getStoresUseCaseProvider != null;
    this.getStoresUseCaseProvider = getStoresUseCaseProvider;
    assert changeSelectedStoreProvider != null;
    this.changeSelectedStoreProvider = changeSelectedStoreProvider;
    assert applyCouponProvider != null;
    this.applyCouponProvider = applyCouponProvider;
    assert removeRestrictedItemsProvider != null;
    this.removeRestrictedItemsProvider = removeRestrictedItemsProvider;
    assert redeemLoyaltyPointsProvider != null;
    this.redeemLoyaltyPointsProvider = redeemLoyaltyPointsProvider;
    assert removeLoyaltyPointsProvider != null;
    this.removeLoyaltyPointsProvider = removeLoyaltyPointsProvider;
    assert getBasketProvider != null;
    this.getBasketProvider = getBasketProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor; it returns the interface
   * type, so callers depend only on MembersInjector<BasketFragment>.
   */
  public static MembersInjector<BasketFragment> create(
      Provider<AppTheme> themeProvider,
      Provider<AnalyticsTracker> screenTrackerProvider,
      Provider<Basket> basketProvider,
      Provider<BusinessProfile> configProvider,
      Provider<StoreDeliveryList> storeSelectionProvider,
      Provider<CheckoutDetails> userSessionProvider,
      Provider<ProgressMessages> progressTrackerProvider,
      Provider<UCBasketToggleSurcharge> toggleSurchargeProvider,
      Provider<UCBasketChangeLineQuantity> changeLineQuantityProvider,
      Provider<StoreSelectionUseCase> getStoresUseCaseProvider,
      Provider<UCUserChangeSelectedStore> changeSelectedStoreProvider,
      Provider<UCBasketApplyCoupon> applyCouponProvider,
      Provider<UCBasketRemoveRestrictedItems> removeRestrictedItemsProvider,
      Provider<UCBasketRedeemLoyaltyPoints> redeemLoyaltyPointsProvider,
      Provider<UCBasketRemoveLoyaltyPoints> removeLoyaltyPointsProvider,
      Provider<UCBasketGet> getBasketProvider) {
    return new BasketFragmentInjector(themeProvider, screenTrackerProvider, basketProvider, configProvider, storeSelectionProvider, userSessionProvider, progressTrackerProvider, toggleSurchargeProvider, changeLineQuantityProvider, getStoresUseCaseProvider, changeSelectedStoreProvider, applyCouponProvider, removeRestrictedItemsProvider, redeemLoyaltyPointsProvider, removeLoyaltyPointsProvider, getBasketProvider);
  }

  /**
   * Sets every listed field on each call, so injecting the same fragment twice replaces the values
   * from the first call with fresh get() results.
   */
  @Override
  public void injectMembers(BasketFragment instance) {
    // Checked before any provider is asked, so a null fragment throws without calling get on
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If one get() throws, the fields assigned before it stay set.
    instance.theme = themeProvider.get();
    // The order matches the constructor's parameter list; for example, if
    // userSessionProvider.get() throws, theme through storeSelection are already set and
    // progressTracker onward keep their old values.
    instance.screenTracker = screenTrackerProvider.get();
    instance.basket = basketProvider.get();
    instance.config = configProvider.get();
    instance.storeSelection = storeSelectionProvider.get();
    instance.userSession = userSessionProvider.get();
    instance.progressTracker = progressTrackerProvider.get();
    // The fields from here to the end hold the nine use cases. Adding a dependency means a new
    // field, a constructor parameter, a create parameter and an assignment here, each in the
    // matching place.
    instance.toggleSurchargeUseCase = toggleSurchargeProvider.get();
    instance.changeLineQuantityUseCase = changeLineQuantityProvider.get();
    instance.getStoresUseCase = getStoresUseCaseProvider.get();
    instance.changeSelectedStoreUseCase = changeSelectedStoreProvider.get();
    instance.applyCouponUseCase = applyCouponProvider.get();
    instance.removeRestrictedItemsUseCase = removeRestrictedItemsProvider.get();
    instance.redeemLoyaltyPointsUseCase = redeemLoyaltyPointsProvider.get();
    instance.removeLoyaltyPointsUseCase = removeLoyaltyPointsProvider.get();
    instance.getBasketUseCase = getBasketProvider.get();
  }
}
