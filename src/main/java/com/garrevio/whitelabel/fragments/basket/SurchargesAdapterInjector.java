package com.garrevio.whitelabel.fragments.basket;

import com.garrevio.whitelabel.AppTheme;
import com.garrevio.whitelabel.basket.Basket;
import com.garrevio.whitelabel.model.orders.PastOrdersSubject;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills SurchargesAdapter's fields when injecting, with one get() per provider.
 */
public final class SurchargesAdapterInjector implements MembersInjector<SurchargesAdapter> {
  private final Provider<Basket> basketProvider;
  private final Provider<AppTheme> appComponentProvider;
  private final Provider<PastOrdersSubject> surchargeRepositoryProvider;
  public SurchargesAdapterInjector(
    Provider<Basket> basketProvider,
    Provider<AppTheme> appComponentProvider,
    Provider<PastOrdersSubject> surchargeRepositoryProvider
  ) {  
    // These checks run only when Java assertions are enabled. Otherwise a null provider fails
    // later, at its get() call.
    assert basketProvider != null;
    this.basketProvider = basketProvider;
    assert appComponentProvider != null;
    this.appComponentProvider = appComponentProvider;
    assert surchargeRepositoryProvider != null;
    this.surchargeRepositoryProvider = surchargeRepositoryProvider;
  }

  public static MembersInjector<SurchargesAdapter> create(Provider<Basket> basketProvider,
      Provider<AppTheme> appComponentProvider,
      Provider<PastOrdersSubject> surchargeRepositoryProvider) {
    return new SurchargesAdapterInjector(basketProvider, appComponentProvider, surchargeRepositoryProvider);
  }

  @Override
  public void injectMembers(SurchargesAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are paired by type, not by name: appComponentProvider fills theme and
    // surchargeRepositoryProvider fills pastBasket.
    instance.basket = basketProvider.get();
    instance.theme = appComponentProvider.get();
    instance.pastBasket = surchargeRepositoryProvider.get();
  }
}
