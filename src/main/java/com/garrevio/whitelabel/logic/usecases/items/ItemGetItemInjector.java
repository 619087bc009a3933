/*
 * Assigns the business profile and catalog cache of a UCItemGetItem from two providers. create is
 * a static shortcut to the constructor, and each injectMembers call takes a fresh value from both
 * providers.
 */
package com.garrevio.whitelabel.logic.usecases.items;

import com.garrevio.whitelabel.business.BusinessProfile;
import com.garrevio.whitelabel.catalog.CatalogCache;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ItemGetItemInjector implements MembersInjector<UCItemGetItem> {

  public ItemGetItemInjector(
      Provider<BusinessProfile> businessSettingsProvider,
      Provider<CatalogCache> itemCacheProvider) {
    // Active only with JVM assertions enabled; without them null providers are accepted here.
    assert businessSettingsProvider != null;
    this.businessSettingsProvider = businessSettingsProvider;
    assert itemCacheProvider != null;
    this.itemCacheProvider = itemCacheProvider;
  }

  @Override
  public void injectMembers(UCItemGetItem instance) {
    // Fails on a null target before either provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.businessSettings = businessSettingsProvider.get();
    instance.itemCache = itemCacheProvider.get();
  }

  public static MembersInjector<UCItemGetItem> create(
      Provider<BusinessProfile> businessSettingsProvider,
      Provider<CatalogCache> itemCacheProvider) {
    return new ItemGetItemInjector(businessSettingsProvider, itemCacheProvider);
  }

  private final Provider<BusinessProfile> businessSettingsProvider;
  private final Provider<CatalogCache> itemCacheProvider;
}
