package com.garrevio.whitelabel.logic.usecases.user;

import com.garrevio.whitelabel.basket.Basket;
import com.garrevio.whitelabel.business.BusinessProfile;
import com.garrevio.whitelabel.model.delivery.StoreDeliveryList;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the injected fields of a UCUserChangeSelectedStore. The provider names differ from the
 * types they supply.
 */
public final class ChangeSelectedStoreMembersInjector
    implements MembersInjector<UCUserChangeSelectedStore> {
  private final Provider<BusinessProfile> cacheProvider;

  private final Provider<Basket> storeRepoProvider;

  private final Provider<StoreDeliveryList> apiProvider;

  public ChangeSelectedStoreMembersInjector(
      Provider<BusinessProfile> cacheProvider,
      Provider<Basket> storeRepoProvider,
      Provider<StoreDeliveryList> apiProvider) {
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
    assert storeRepoProvider != null;
    this.storeRepoProvider = storeRepoProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<UCUserChangeSelectedStore> create(
      Provider<BusinessProfile> cacheProvider,
      Provider<Basket> storeRepoProvider,
      Provider<StoreDeliveryList> apiProvider) {
    return new ChangeSelectedStoreMembersInjector(cacheProvider, storeRepoProvider, apiProvider);
  }

  @Override
  public void injectMembers(UCUserChangeSelectedStore instance) {
    // A null target fails here, before any provider is queried or any field is assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // cacheProvider supplies storeConfig, storeRepoProvider supplies the Basket as basketStore,
    // and apiProvider supplies the StoreDeliveryList as storeSelection.
    instance.storeConfig = cacheProvider.get();
    instance.basketStore = storeRepoProvider.get();
    instance.storeSelection = apiProvider.get();
  }
}
