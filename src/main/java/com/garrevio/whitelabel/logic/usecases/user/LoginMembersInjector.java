/*
 * Injects the CheckoutDetails from its single provider into the userSession field of a
 * UCUserLogin. create is the factory a DI component calls, and injectMembers reads the provider
 * each time it runs.
 */
package com.garrevio.whitelabel.logic.usecases.user;

import com.garrevio.whitelabel.model.delivery.CheckoutDetails;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class LoginMembersInjector implements MembersInjector<UCUserLogin> {
  private final Provider<CheckoutDetails> sessionProvider;

  public LoginMembersInjector(Provider<CheckoutDetails> sessionProvider) {
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<UCUserLogin> create(Provider<CheckoutDetails> sessionProvider) {
    return new LoginMembersInjector(sessionProvider);
  }

  @Override
  public void injectMembers(UCUserLogin instance) {
    // Rejects a null target before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userSession = sessionProvider.get();
  }
}
