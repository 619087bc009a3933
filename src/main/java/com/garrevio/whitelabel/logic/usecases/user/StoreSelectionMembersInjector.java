package com.garrevio.whitelabel.logic.usecases.user;

import com.garrevio.whitelabel.basket.Basket;
import com.garrevio.whitelabel.business.BusinessProfile;
import com.garrevio.whitelabel.model.delivery.StoreDeliveryList;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the four fields that selectStore reads. If any is left null, selectStore fails when it
 * uses it.
 */
public final class StoreSelectionMembersInjector implements MembersInjector<StoreSelectionUseCase> {
  private final Provider<BusinessProfile> cacheProvider;

  private final Provider<Basket> storeCacheProvider;

  private final Provider<StoreDeliveryList> storeRepoProvider;

  private final Provider<UCUserChangeSelectedStore> changeStoreProvider;

  public StoreSelectionMembersInjector(
      Provider<BusinessProfile> cacheProvider,
      Provider<Basket> storeCacheProvider,
      Provider<StoreDeliveryList> storeRepoProvider,
      Provider<UCUserChangeSelectedStore> changeStoreProvider) {
    // Assertions run only when enabled. Otherwise a null provider fails later, inside
    // injectMembers.
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
    assert storeCacheProvider != null;
    this.storeCacheProvider = storeCacheProvider;
    assert storeRepoProvider != null;
    this.storeRepoProvider = storeRepoProvider;
    assert changeStoreProvider != null;
    this.changeStoreProvider = changeStoreProvider;
  }

  public static MembersInjector<StoreSelectionUseCase> create(
      Provider<BusinessProfile> cacheProvider,
      Provider<Basket> storeCacheProvider,
      Provider<StoreDeliveryList> storeRepoProvider,
      Provider<UCUserChangeSelectedStore> changeStoreProvider) {
    return new StoreSelectionMembersInjector(cacheProvider, storeCacheProvider, storeRepoProvider, changeStoreProvider);
  }

  @Override
  public void injectMembers(StoreSelectionUseCase instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // BusinessProfile goes to cacheProvider, Basket to storeCacheProvider, StoreDeliveryList to
    // storeRepoProvider, and the store-change use case to changeStore.
    instance.cacheProvider = cacheProvider.get();
    instance.storeCacheProvider = storeCacheProvider.get();
    instance.storeRepoProvider = storeRepoProvider.get();
    instance.changeStore = changeStoreProvider.get();
  }
}
