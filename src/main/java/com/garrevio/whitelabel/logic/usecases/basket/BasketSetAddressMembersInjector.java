package com.garrevio.whitelabel.logic.usecases.basket;

import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.data.SessionStore;
import com.garrevio.whitelabel.basket.Basket;
import com.garrevio.whitelabel.business.BusinessProfile;
import com.garrevio.whitelabel.model.delivery.CheckoutDetails;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the five injected fields of UCBasketSetAddress; field names differ from provider names,
 * e.g. restProvider supplies userDetails.
 */
public final class BasketSetAddressMembersInjector implements MembersInjector<UCBasketSetAddress> {
  private final Provider<SessionStore> sessionProvider;

  private final Provider<Basket> apiProvider;

  private final Provider<CheckoutDetails> restProvider;

  private final Provider<BusinessProfile> storageProvider;

  private final Provider<WhitelabelApp> appProvider;

  public BasketSetAddressMembersInjector(Provider<SessionStore> sessionProvider,
      Provider<Basket> apiProvider, Provider<CheckoutDetails> restProvider,
      Provider<BusinessProfile> storageProvider, Provider<WhitelabelApp> appProvider) {
    // These asserts are checked only with assertions enabled; otherwise a null provider surfaces
    // as an NPE during injection.
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert restProvider != null;
    this.restProvider = restProvider;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  public static MembersInjector<UCBasketSetAddress> create(Provider<SessionStore> sessionProvider,
      Provider<Basket> apiProvider, Provider<CheckoutDetails> restProvider,
      Provider<BusinessProfile> storageProvider, Provider<WhitelabelApp> appProvider) {
    return new BasketSetAddressMembersInjector(sessionProvider, apiProvider, restProvider, storageProvider, appProvider);
  }

  @Override
  public void injectMembers(UCBasketSetAddress instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in this order with one get() each; if a later provider throws, earlier fields
    // keep their new values.
    instance.sessionManager = sessionProvider.get();
    instance.basketStore = apiProvider.get();
    instance.userDetails = restProvider.get();
    instance.businessSource = storageProvider.get();
    instance.app = appProvider.get();
  }
}
