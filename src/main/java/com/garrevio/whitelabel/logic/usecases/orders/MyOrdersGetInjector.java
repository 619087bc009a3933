/*
 * Sets the orders repository of a UCMyOrdersGet from a single provider, asking it for a value once
 * per injectMembers call. create builds an injector around that provider.
 */
package com.garrevio.whitelabel.logic.usecases.orders;

import com.garrevio.whitelabel.model.orders.PastOrdersSubject;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MyOrdersGetInjector implements MembersInjector<UCMyOrdersGet> {

  public MyOrdersGetInjector(
      Provider<PastOrdersSubject> ordersRepositoryProvider) {
    // Checked only when JVM assertions are enabled.
    assert ordersRepositoryProvider != null;
    this.ordersRepositoryProvider = ordersRepositoryProvider;
  }

  @Override
  public void injectMembers(UCMyOrdersGet instance) {
    // A null target fails before the provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.ordersRepository = ordersRepositoryProvider.get();
  }

  public static MembersInjector<UCMyOrdersGet> create(
      Provider<PastOrdersSubject> ordersRepositoryProvider) {
    return new MyOrdersGetInjector(ordersRepositoryProvider);
  }

  private final Provider<PastOrdersSubject> ordersRepositoryProvider;
}
