/*
 * Gives a UCUserSetLocation its store configuration, user session and store delivery list. A DI
 * component creates the injector through create, passing the three providers, and then calls
 * injectMembers on each use case. Every call reads all three providers, in the order
 * configuration, session, list.
 */
package com.garrevio.whitelabel.logic.usecases.user;

import com.garrevio.whitelabel.business.BusinessProfile;
import com.garrevio.whitelabel.model.delivery.CheckoutDetails;
import com.garrevio.whitelabel.model.delivery.StoreDeliveryList;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the injected fields of a UCUserSetLocation from three providers.
 */
public final class SetLocationMembersInjector implements MembersInjector<UCUserSetLocation> {
  private final Provider<BusinessProfile> storeConfigProvider;

  private final Provider<CheckoutDetails> userSessionProvider;

  private final Provider<StoreDeliveryList> storeListProvider;

  public SetLocationMembersInjector(
      Provider<BusinessProfile> storeConfigProvider,
      Provider<CheckoutDetails> userSessionProvider,
      Provider<StoreDeliveryList> storeListProvider) {
    // These asserts are the only null checks on the providers, and they run only when assertions
    // are enabled; a null provider otherwise fails at its first get call in injectMembers.
    assert storeConfigProvider != null;
    this.storeConfigProvider = storeConfigProvider;
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
    assert storeListProvider != null;
    this.storeListProvider = storeListProvider;
  }

  public static MembersInjector<UCUserSetLocation> create(
      Provider<BusinessProfile> storeConfigProvider,
      Provider<CheckoutDetails> userSessionProvider,
      Provider<StoreDeliveryList> storeListProvider) {
    return new SetLocationMembersInjector(storeConfigProvider, userSessionProvider, storeListProvider);
  }

  @Override
  public void injectMembers(UCUserSetLocation instance) {
    // A null target is rejected before any provider is read, so no field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // storeConfigProvider fills storeConfig, userSessionProvider fills userSession, and
    // storeListProvider fills storeList.
    instance.storeConfig = storeConfigProvider.get();
    instance.userSession = userSessionProvider.get();
    instance.storeList = storeListProvider.get();
  }
}
