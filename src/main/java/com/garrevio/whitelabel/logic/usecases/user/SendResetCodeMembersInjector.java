package com.garrevio.whitelabel.logic.usecases.user;

import com.garrevio.whitelabel.business.BusinessProfile;
import com.garrevio.whitelabel.model.delivery.CheckoutDetails;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * cacheProvider supplies the BusinessProfile as storeConfig, and apiProvider supplies the
 * CheckoutDetails as userSession.
 */
public final class SendResetCodeMembersInjector
    implements MembersInjector<UCUserSendPasswordResetCode> {
  private final Provider<BusinessProfile> cacheProvider;

  private final Provider<CheckoutDetails> apiProvider;

  public SendResetCodeMembersInjector(
      Provider<BusinessProfile> cacheProvider,
      Provider<CheckoutDetails> apiProvider) {
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<UCUserSendPasswordResetCode> create(
      Provider<BusinessProfile> cacheProvider,
      Provider<CheckoutDetails> apiProvider) {
    return new SendResetCodeMembersInjector(cacheProvider, apiProvider);
  }

  @Override
  public void injectMembers(UCUserSendPasswordResetCode instance) {
    // A null target throws before either provider is queried, so no field is assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.storeConfig = cacheProvider.get();
    instance.userSession = apiProvider.get();
  }
}
