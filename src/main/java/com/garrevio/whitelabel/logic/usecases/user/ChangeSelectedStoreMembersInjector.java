/*
 * Copies a store configuration, a basket and a store delivery list from three providers into the
 * package-visible fields of a UCUserChangeSelectedStore. A dependency-injection component builds
 * the injector through create and later calls injectMembers on each instance that needs filling.
 * The providers are kept, not read, until then, so each injection reads all three of them again.
 */
package com.garrevio.whitelabel.logic.usecases.user;

import com.garrevio.whitelabel.basket.Basket;
import com.garrevio.whitelabel.business.BusinessProfile;
import com.garrevio.whitelabel.model.delivery.StoreDeliveryList;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the injected fields of a UCUserChangeSelectedStore.
 */
public final class ChangeSelectedStoreMembersInjector
    implements MembersInjector<UCUserChangeSelectedStore> {
  private final Provider<BusinessProfile> storeConfigProvider;

  private final Provider<Basket> basketStoreProvider;

  private final Provider<StoreDeliveryList> storeSelectionProvider;

  public ChangeSelectedStoreMembersInjector(
      Provider<BusinessProfile> storeConfigProvider,
      Provider<Basket> basketStoreProvider,
      Provider<StoreDeliveryList> storeSelectionProvider) {
    // The asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and only fails later, when injectMembers calls get on it.
    assert storeConfigProvider != null;
    this.storeConfigProvider = storeConfigProvider;
    assert basketStoreProvider != null;
    this.basketStoreProvider = basketStoreProvider;
    assert storeSelectionProvider != null;
    this.storeSelectionProvider = storeSelectionProvider;
  }

  public static MembersInjector<UCUserChangeSelectedStore> create(
      Provider<BusinessProfile> storeConfigProvider,
      Provider<Basket> basketStoreProvider,
      Provider<StoreDeliveryList> storeSelectionProvider) {
    return new ChangeSelectedStoreMembersInjector(storeConfigProvider, basketStoreProvider, storeSelectionProvider);
  }

  @Override
  public void injectMembers(UCUserChangeSelectedStore instance) {
    // A null target fails fast with a NullPointerException before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // storeConfigProvider supplies storeConfig, basketStoreProvider supplies the Basket as
    // basketStore, and storeSelectionProvider supplies the StoreDeliveryList as storeSelection.
    instance.storeConfig = storeConfigProvider.get();
    instance.basketStore = basketStoreProvider.get();
    instance.storeSelection = storeSelectionProvider.get();
  }
}
