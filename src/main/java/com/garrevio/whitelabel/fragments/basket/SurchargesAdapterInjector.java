/*
 * Fills a SurchargesAdapter's basket, theme and pastBasket fields from three javax.inject
 * Providers as a Dagger MembersInjector. create stores the providers, and each injectMembers call
 * asks all three again and assigns the results directly. Those fields must therefore be visible in
 * this package and not final.
 */
package com.garrevio.whitelabel.fragments.basket;

import com.garrevio.whitelabel.AppTheme;
import com.garrevio.whitelabel.basket.Basket;
import com.garrevio.whitelabel.model.orders.PastOrdersSubject;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SurchargesAdapterInjector implements MembersInjector<SurchargesAdapter> {
  private final Provider<Basket> basketProvider;
  private final Provider<AppTheme> themeProvider;
  /**
   * Supplies a PastOrdersSubject; the name follows the adapter field it fills.
   */
  private final Provider<PastOrdersSubject> pastBasketProvider;
  public SurchargesAdapterInjector(
    Provider<Basket> basketProvider,
    Provider<AppTheme> themeProvider,
    Provider<PastOrdersSubject> pastBasketProvider
  ) {  
    // These asserts check only when assertions are enabled; otherwise a null provider fails with
    // NullPointerException at injection.
    assert basketProvider != null;
    this.basketProvider = basketProvider;
    assert themeProvider != null;
    this.themeProvider = themeProvider;
    assert pastBasketProvider != null;
    this.pastBasketProvider = pastBasketProvider;
  }

  public static MembersInjector<SurchargesAdapter> create(Provider<Basket> basketProvider,
      Provider<AppTheme> themeProvider,
      Provider<PastOrdersSubject> pastBasketProvider) {
    return new SurchargesAdapterInjector(basketProvider, themeProvider, pastBasketProvider);
  }

  @Override
  public void injectMembers(SurchargesAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.basket = basketProvider.get();
    instance.theme = themeProvider.get();
    instance.pastBasket = pastBasketProvider.get();
  }
}
