package com.garrevio.whitelabel.fragments.basket;

import com.garrevio.whitelabel.AppTheme;
import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.core.Analytics;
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

/**
 * Fills BasketFragment's fields from sixteen providers. Each provider's get() is called at
 * injection time, not when this injector is built.
 */
public final class BasketFragmentInjector implements MembersInjector<BasketFragment> {
  private final Provider<AppTheme> appComponentProvider;
  private final Provider<AnalyticsTracker> settingsProvider;
  private final Provider<Basket> basketProvider;
  private final Provider<BusinessProfile> basketRepositoryProvider;
  private final Provider<StoreDeliveryList> storeRepositoryProvider;
  private final Provider<CheckoutDetails> catalogRepositoryProvider;
  private final Provider<Analytics> preferencesProvider;
  private final Provider<UCBasketToggleSurcharge> toggleSurchargeProvider;
  private final Provider<UCBasketChangeLineQuantity> changeLineQuantityProvider;
  private final Provider<StoreSelectionUseCase> userUseCaseProvider;
  private final Provider<UCUserChangeSelectedStore> changeSelectedStoreProvider;
  private final Provider<UCBasketApplyCoupon> applyCouponProvider;
  private final Provider<UCBasketRemoveRestrictedItems> removeRestrictedItemsProvider;
  private final Provider<UCBasketRedeemLoyaltyPoints> redeemLoyaltyPointsProvider;
  private final Provider<UCBasketRemoveLoyaltyPoints> removeLoyaltyPointsProvider;
  private final Provider<UCBasketGet> getBasketProvider;
  public BasketFragmentInjector(
    Provider<AppTheme> appComponentProvider,
    Provider<AnalyticsTracker> settingsProvider,
    Provider<Basket> basketProvider,
    Provider<BusinessProfile> basketRepositoryProvider,
    Provider<StoreDeliveryList> storeRepositoryProvider,
    Provider<CheckoutDetails> catalogRepositoryProvider,
    Provider<Analytics> preferencesProvider,
    Provider<UCBasketToggleSurcharge> toggleSurchargeProvider,
    Provider<UCBasketChangeLineQuantity> changeLineQuantityProvider,
    Provider<StoreSelectionUseCase> userUseCaseProvider,
    Provider<UCUserChangeSelectedStore> changeSelectedStoreProvider,
    Provider<UCBasketApplyCoupon> applyCouponProvider,
    Provider<UCBasketRemoveRestrictedItems> removeRestrictedItemsProvider,
    Provider<UCBasketRedeemLoyaltyPoints> redeemLoyaltyPointsProvider,
    Provider<UCBasketRemoveLoyaltyPoints> removeLoyaltyPointsProvider,
    Provider<UCBasketGet> getBasketProvider
  ) {  
    // These checks run only when Java assertions are enabled. Otherwise a null provider gets past
    // this point and fails later, at its get() call in injectMembers.
    assert appComponentProvider != null;
    this.appComponentProvider = appComponentProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert basketProvider != null;
    this.basketProvider = basketProvider;
    assert basketRepositoryProvider != null;
    this.basketRepositoryProvider = basketRepositoryProvider;
    assert storeRepositoryProvider != null;
    this.storeRepositoryProvider = storeRepositoryProvider;
    assert catalogRepositoryProvider != null;
    this.catalogRepositoryProvider = catalogRepositoryProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert toggleSurchargeProvider != null;
    this.toggleSurchargeProvider = toggleSurchargeProvider;
    assert changeLineQuantityProvider != null;
    this.changeLineQuantityProvider = changeLineQuantityProvider;
    assert userUseCaseProvider != null;
    this.userUseCaseProvider = userUseCaseProvider;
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
   * Takes the same parameters in the same order as the constructor and only wraps it.
   */
  public static MembersInjector<BasketFragment> create(
      Provider<AppTheme> appComponentProvider,
      Provider<AnalyticsTracker> settingsProvider,
      Provider<Basket> basketProvider,
      Provider<BusinessProfile> basketRepositoryProvider,
      Provider<StoreDeliveryList> storeRepositoryProvider,
      Provider<CheckoutDetails> catalogRepositoryProvider,
      Provider<Analytics> preferencesProvider,
      Provider<UCBasketToggleSurcharge> toggleSurchargeProvider,
      Provider<UCBasketChangeLineQuantity> changeLineQuantityProvider,
      Provider<StoreSelectionUseCase> userUseCaseProvider,
      Provider<UCUserChangeSelectedStore> changeSelectedStoreProvider,
      Provider<UCBasketApplyCoupon> applyCouponProvider,
      Provider<UCBasketRemoveRestrictedItems> removeRestrictedItemsProvider,
      Provider<UCBasketRedeemLoyaltyPoints> redeemLoyaltyPointsProvider,
      Provider<UCBasketRemoveLoyaltyPoints> removeLoyaltyPointsProvider,
      Provider<UCBasketGet> getBasketProvider) {
    return new BasketFragmentInjector(appComponentProvider, settingsProvider, basketProvider, basketRepositoryProvider, storeRepositoryProvider, catalogRepositoryProvider, preferencesProvider, toggleSurchargeProvider, changeLineQuantityProvider, userUseCaseProvider, changeSelectedStoreProvider, applyCouponProvider, removeRestrictedItemsProvider, redeemLoyaltyPointsProvider, removeLoyaltyPointsProvider, getBasketProvider);
  }

  @Override
  public void injectMembers(BasketFragment instance) {
    // Null is rejected before any provider is asked, so a failed injection calls no provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are paired by type, not by provider name. For example, settingsProvider fills
    // screenTracker, basketRepositoryProvider fills config, storeRepositoryProvider fills
    // storeSelection, catalogRepositoryProvider fills userSession, preferencesProvider fills
    // progressTracker and userUseCaseProvider fills getStoresUseCase. If one get() throws, the
    // fields assigned before it stay set.
    instance.appComponent = appComponentProvider.get();
    instance.screenTracker = settingsProvider.get();
    instance.basket = basketProvider.get();
    instance.config = basketRepositoryProvider.get();
    instance.storeSelection = storeRepositoryProvider.get();
    instance.userSession = catalogRepositoryProvider.get();
    instance.progressTracker = preferencesProvider.get();
    instance.toggleSurchargeUseCase = toggleSurchargeProvider.get();
    instance.changeLineQuantityUseCase = changeLineQuantityProvider.get();
    instance.getStoresUseCase = userUseCaseProvider.get();
    instance.changeSelectedStoreUseCase = changeSelectedStoreProvider.get();
    instance.applyCouponUseCase = applyCouponProvider.get();
    instance.removeRestrictedItemsUseCase = removeRestrictedItemsProvider.get();
    instance.redeemLoyaltyPointsUseCase = redeemLoyaltyPointsProvider.get();
    instance.removeLoyaltyPointsUseCase = removeLoyaltyPointsProvider.get();
    instance.getBasketUseCase = getBasketProvider.get();
  }
}
