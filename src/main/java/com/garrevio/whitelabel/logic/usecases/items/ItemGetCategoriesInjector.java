/*
 * Fills the three package-private dependency fields of a UCItemGetCategories from providers kept
 * since construction. create is a static shortcut to the constructor. Each injectMembers call asks
 * every provider for a value once, so each injection takes whatever those providers return at that
 * moment.
 */
package com.garrevio.whitelabel.logic.usecases.items;

import com.garrevio.whitelabel.business.BusinessProfile;
import com.garrevio.whitelabel.catalog.CatalogCache;
import com.garrevio.whitelabel.model.delivery.StoreDeliveryList;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ItemGetCategoriesInjector implements MembersInjector<UCItemGetCategories> {

  public ItemGetCategoriesInjector(
      Provider<BusinessProfile> businessSettingsProvider,
      Provider<CatalogCache> categoryCacheProvider,
      Provider<StoreDeliveryList> storeSelectionProvider) {
    // These checks run only when JVM assertions are enabled. Without them a null provider is
    // stored and fails later inside injectMembers.
    assert businessSettingsProvider != null;
    this.businessSettingsProvider = businessSettingsProvider;
    assert categoryCacheProvider != null;
    this.categoryCacheProvider = categoryCacheProvider;
    assert storeSelectionProvider != null;
    this.storeSelectionProvider = storeSelectionProvider;
  }

  @Override
  public void injectMembers(UCItemGetCategories instance) {
    // A null target is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.businessSettings = businessSettingsProvider.get();
    instance.categoryCache = categoryCacheProvider.get();
    instance.storeSelection = storeSelectionProvider.get();
  }

  public static MembersInjector<UCItemGetCategories> create(
      Provider<BusinessProfile> businessSettingsProvider,
      Provider<CatalogCache> categoryCacheProvider,
      Provider<StoreDeliveryList> storeSelectionProvider) {
    return new ItemGetCategoriesInjector(
        businessSettingsProvider, categoryCacheProvider, storeSelectionProvider);
  }

  private final Provider<BusinessProfile> businessSettingsProvider;
  private final Provider<CatalogCache> categoryCacheProvider;
  private final Provider<StoreDeliveryList> storeSelectionProvider;
}
