package com.garrevio.whitelabel.logic.usecases.user;

import com.garrevio.whitelabel.business.BusinessProfile;
import com.garrevio.whitelabel.model.delivery.CheckoutDetails;
import com.garrevio.whitelabel.model.delivery.StoreDeliveryList;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the injected fields of a UCUserSetLocation from three providers. The provider names do not
 * match the fields they fill.
 */
public final class SetLocationMembersInjector implements MembersInjector<UCUserSetLocation> {
  private final Provider<BusinessProfile> cacheProvider;

  private final Provider<CheckoutDetails> apiProvider;

  private final Provider<StoreDeliveryList> storeProvider;

  public SetLocationMembersInjector(
      Provider<BusinessProfile> cacheProvider,
      Provider<CheckoutDetails> apiProvider,
      Provider<StoreDeliveryList> storeProvider) {
    // Assertions run only when enabled. Without them, a null provider surfaces later as a
    // NullPointerException inside injectMembers.
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert storeProvider != null;
    this.storeProvider = storeProvider;
  }

  public static MembersInjector<UCUserSetLocation> create(
      Provider<BusinessProfile> cacheProvider,
      Provider<CheckoutDetails> apiProvider,
      Provider<StoreDeliveryList> storeProvider) {
    return new SetLocationMembersInjector(cacheProvider, apiProvider, storeProvider);
  }

  @Override
  public void injectMembers(UCUserSetLocation instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // cacheProvider fills storeConfig, apiProvider fills userSession, and storeProvider fills
    // storeList.
    instance.storeConfig = cacheProvider.get();
    instance.userSession = apiProvider.get();
    instance.storeList = storeProvider.get();
  }
}
