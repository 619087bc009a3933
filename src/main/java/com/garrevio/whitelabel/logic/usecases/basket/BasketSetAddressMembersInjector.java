/*
 * Dagger members injector for UCBasketSetAddress that keeps five providers, one per dependency,
 * and on each injectMembers call pulls a value from each into the matching use case field. The
 * providers are supplied together through the constructor or create and are queried only at
 * injection time, so the use case receives whatever each provider yields at that moment. The five
 * fields are written in a fixed sequence, and the fields written before a failing provider keep
 * their new values.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.data.SessionStore;
import com.garrevio.whitelabel.basket.Basket;
import com.garrevio.whitelabel.business.BusinessProfile;
import com.garrevio.whitelabel.model.delivery.CheckoutDetails;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the five injected fields of UCBasketSetAddress.
 */
public final class BasketSetAddressMembersInjector implements MembersInjector<UCBasketSetAddress> {
  /**
   * Feeds the sessionManager field.
   */
  private final Provider<SessionStore> sessionProvider;

  private final Provider<Basket> basketStoreProvider;

  /**
   * Feeds the userDetails field with the CheckoutDetails instance.
   */
  private final Provider<CheckoutDetails> userDetailsProvider;

  /**
   * Feeds the businessSource field with the BusinessProfile.
   */
  private final Provider<BusinessProfile> businessSourceProvider;

  /**
   * Feeds the app field with the WhitelabelApp instance.
   */
  private final Provider<WhitelabelApp> appProvider;

  public BasketSetAddressMembersInjector(Provider<SessionStore> sessionProvider,
      Provider<Basket> basketStoreProvider, Provider<CheckoutDetails> userDetailsProvider,
      Provider<BusinessProfile> businessSourceProvider, Provider<WhitelabelApp> appProvider) {
    // These null checks hold only when assertions are enabled; otherwise a null provider is stored
    // and throws once injectMembers calls its get().
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert basketStoreProvider != null;
    this.basketStoreProvider = basketStoreProvider;
    assert userDetailsProvider != null;
    this.userDetailsProvider = userDetailsProvider;
    assert businessSourceProvider != null;
    this.businessSourceProvider = businessSourceProvider;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  public static MembersInjector<UCBasketSetAddress> create(Provider<SessionStore> sessionProvider,
      Provider<Basket> basketStoreProvider, Provider<CheckoutDetails> userDetailsProvider,
      Provider<BusinessProfile> businessSourceProvider, Provider<WhitelabelApp> appProvider) {
    return new BasketSetAddressMembersInjector(sessionProvider, basketStoreProvider, userDetailsProvider, businessSourceProvider, appProvider);
  }

  @Override
  public void injectMembers(UCBasketSetAddress instance) {
    // Refusing a null target here means no provider is queried for an injection that could not
    // complete.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments run in this order, so if a later provider's get() throws, the fields set before
    // it stay assigned.
    instance.sessionManager = sessionProvider.get();
    instance.basketStore = basketStoreProvider.get();
    instance.userDetails = userDetailsProvider.get();
    instance.businessSource = businessSourceProvider.get();
    instance.app = appProvider.get();
  }
}
