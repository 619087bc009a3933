/*
 * Supplies the userSession field of a UCUserLogout from one CheckoutDetails provider. A DI
 * component obtains the injector from create and calls injectMembers on each logout use case it
 * builds.
 */
package com.garrevio.whitelabel.logic.usecases.user;

import com.garrevio.whitelabel.model.delivery.CheckoutDetails;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class LogoutMembersInjector implements MembersInjector<UCUserLogout> {
  private final Provider<CheckoutDetails> sessionProvider;

  /**
   * The assert is the only guard against a null provider, and it runs only when assertions are
   * enabled.
   */
  public LogoutMembersInjector(Provider<CheckoutDetails> sessionProvider) {
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<UCUserLogout> create(Provider<CheckoutDetails> sessionProvider) {
    return new LogoutMembersInjector(sessionProvider);
  }

  @Override
  public void injectMembers(UCUserLogout instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userSession = sessionProvider.get();
  }
}
