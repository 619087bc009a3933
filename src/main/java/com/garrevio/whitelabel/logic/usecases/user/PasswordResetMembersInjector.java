/*
 * Fills the userSession field of a UCUserPasswordReset with the CheckoutDetails its provider
 * returns. create wraps the provider for a DI component, and injectMembers reads the provider once
 * per call.
 */
package com.garrevio.whitelabel.logic.usecases.user;

import com.garrevio.whitelabel.model.delivery.CheckoutDetails;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class PasswordResetMembersInjector
    implements MembersInjector<UCUserPasswordReset> {
  private final Provider<CheckoutDetails> sessionProvider;

  public PasswordResetMembersInjector(Provider<CheckoutDetails> sessionProvider) {
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<UCUserPasswordReset> create(Provider<CheckoutDetails> sessionProvider) {
    return new PasswordResetMembersInjector(sessionProvider);
  }

  @Override
  public void injectMembers(UCUserPasswordReset instance) {
    // A null target is rejected before the provider is read, so a failed call changes nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userSession = sessionProvider.get();
  }
}
