/*
 * Injects the two dependencies of a UCUserSendPasswordResetCode. A DI component builds this
 * injector through create and calls injectMembers on each use case instance. The store
 * configuration is read and assigned before the user session, and both providers are read on every
 * call.
 */
package com.garrevio.whitelabel.logic.usecases.user;

import com.garrevio.whitelabel.business.BusinessProfile;
import com.garrevio.whitelabel.model.delivery.CheckoutDetails;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * storeConfigProvider supplies the BusinessProfile as storeConfig, and userSessionProvider
 * supplies the CheckoutDetails as userSession.
 */
public final class SendResetCodeMembersInjector
    implements MembersInjector<UCUserSendPasswordResetCode> {
  private final Provider<BusinessProfile> storeConfigProvider;

  private final Provider<CheckoutDetails> userSessionProvider;

  public SendResetCodeMembersInjector(
      Provider<BusinessProfile> storeConfigProvider,
      Provider<CheckoutDetails> userSessionProvider) {
    // Null providers are caught here only when assertions are enabled; otherwise the failure
    // surfaces at the first injectMembers call.
    assert storeConfigProvider != null;
    this.storeConfigProvider = storeConfigProvider;
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
  }

  public static MembersInjector<UCUserSendPasswordResetCode> create(
      Provider<BusinessProfile> storeConfigProvider,
      Provider<CheckoutDetails> userSessionProvider) {
    return new SendResetCodeMembersInjector(storeConfigProvider, userSessionProvider);
  }

  @Override
  public void injectMembers(UCUserSendPasswordResetCode instance) {
    // A null target throws before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.storeConfig = storeConfigProvider.get();
    instance.userSession = userSessionProvider.get();
  }
}
