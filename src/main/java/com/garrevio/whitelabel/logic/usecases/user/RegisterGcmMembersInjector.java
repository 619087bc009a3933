/*
 * Fills a UCUserRegisterGCM with a CheckoutDetails as userSession and a BusinessProfile as
 * storeConfig, each taken from its own provider. A DI component builds the injector with create
 * and calls injectMembers on each instance. Each call reads both providers, the session first.
 */
package com.garrevio.whitelabel.logic.usecases.user;

import com.garrevio.whitelabel.business.BusinessProfile;
import com.garrevio.whitelabel.model.delivery.CheckoutDetails;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class RegisterGcmMembersInjector implements MembersInjector<UCUserRegisterGCM> {
  private final Provider<CheckoutDetails> sessionProvider;

  private final Provider<BusinessProfile> storeConfigProvider;

  public RegisterGcmMembersInjector(
      Provider<CheckoutDetails> sessionProvider,
      Provider<BusinessProfile> storeConfigProvider) {
    // The asserts check the providers only when Java assertions are enabled.
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert storeConfigProvider != null;
    this.storeConfigProvider = storeConfigProvider;
  }

  public static MembersInjector<UCUserRegisterGCM> create(
      Provider<CheckoutDetails> sessionProvider,
      Provider<BusinessProfile> storeConfigProvider) {
    return new RegisterGcmMembersInjector(sessionProvider, storeConfigProvider);
  }

  @Override
  public void injectMembers(UCUserRegisterGCM instance) {
    // A null target throws before either provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userSession = sessionProvider.get();
    instance.storeConfig = storeConfigProvider.get();
  }
}
