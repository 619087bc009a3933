/*
 * Supplies the four dependencies of a StoreSelectionUseCase, including the
 * UCUserChangeSelectedStore it runs to switch stores. create is the factory a DI component uses,
 * and injectMembers then assigns each field from its provider. These are the fields that
 * StoreSelectionUseCase.selectStore reads. Every injection reads all four providers, so whether
 * instances are shared depends on how those providers were set up.
 */
package com.garrevio.whitelabel.logic.usecases.user;

import com.garrevio.whitelabel.basket.Basket;
import com.garrevio.whitelabel.business.BusinessProfile;
import com.garrevio.whitelabel.model.delivery.StoreDeliveryList;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class StoreSelectionMembersInjector implements MembersInjector<StoreSelectionUseCase> {
  private final Provider<BusinessProfile> storeConfigProvider;

  private final Provider<Basket> basketStoreProvider;

  private final Provider<StoreDeliveryList> storeSelectionProvider;

  /**
   * Provides the use case that selectStore executes, and blocks on, to apply the chosen store.
   */
  private final Provider<UCUserChangeSelectedStore> changeStoreProvider;

  public StoreSelectionMembersInjector(
      Provider<BusinessProfile> storeConfigProvider,
      Provider<Basket> basketStoreProvider,
      Provider<StoreDeliveryList> storeSelectionProvider,
      Provider<UCUserChangeSelectedStore> changeStoreProvider) {
    // The asserts guard the providers only when assertions are enabled.
    assert storeConfigProvider != null;
    this.storeConfigProvider = storeConfigProvider;
    assert basketStoreProvider != null;
    this.basketStoreProvider = basketStoreProvider;
    assert storeSelectionProvider != null;
    this.storeSelectionProvider = storeSelectionProvider;
    assert changeStoreProvider != null;
    this.changeStoreProvider = changeStoreProvider;
  }

  public static MembersInjector<StoreSelectionUseCase> create(
      Provider<BusinessProfile> storeConfigProvider,
      Provider<Basket> basketStoreProvider,
      Provider<StoreDeliveryList> storeSelectionProvider,
      Provider<UCUserChangeSelectedStore> changeStoreProvider) {
    return new StoreSelectionMembersInjector(storeConfigProvider, basketStoreProvider, storeSelectionProvider, changeStoreProvider);
  }

  @Override
  public void injectMembers(StoreSelectionUseCase instance) {
    // A null target throws before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // BusinessProfile goes to storeConfig, Basket to basketStore, StoreDeliveryList to
    // storeSelection, and the store-change use case to changeStore.
    instance.storeConfig = storeConfigProvider.get();
    instance.basketStore = basketStoreProvider.get();
    instance.storeSelection = storeSelectionProvider.get();
    instance.changeStore = changeStoreProvider.get();
  }
}
