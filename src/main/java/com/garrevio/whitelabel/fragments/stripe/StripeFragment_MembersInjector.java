/*
 * Dagger members injector for StripeFragment. create, or the constructor, captures seven
 * providers, one per injected field, and injectMembers later pulls a value from each provider and
 * writes it straight into the fragment's fields in a fixed order. The injector keeps no reference
 * to a fragment, so one instance can fill any number of fragments. The direct field writes need
 * those fields to be reachable from this package.
 */
package com.garrevio.whitelabel.fragments.stripe;

import com.garrevio.whitelabel.core.ProgressMessages;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketGet;
import com.garrevio.whitelabel.logic.usecases.orders.UCOrderVerifyPayment;
import com.garrevio.whitelabel.basket.Basket;
import com.garrevio.whitelabel.business.BusinessProfile;
import com.garrevio.whitelabel.model.orders.PastOrdersSubject;
import com.garrevio.whitelabel.model.delivery.StoreDeliveryList;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the seven fields StripeFragment reads. Each injectMembers call invokes get() on every
 * provider again, so sharing of instances depends on the providers.
 */
public final class StripeFragment_MembersInjector implements MembersInjector<StripeFragment> {
  /**
   * Source for instance.progressDialog. Some provider names differ from the field they fill
   * (settings, order), so pair them by the assignments in injectMembers.
   */
  private final Provider<ProgressMessages> progressDialogProvider;

  private final Provider<Basket> basketProvider;

  /**
   * Fills the settings field with the BusinessProfile.
   */
  private final Provider<BusinessProfile> settingsProvider;

  private final Provider<StoreDeliveryList> storeDeliveriesProvider;

  /**
   * Fills the order field with a PastOrdersSubject.
   */
  private final Provider<PastOrdersSubject> orderProvider;

  /**
   * Fills verifyPaymentUseCase; like the other use case below, a new get() result is written on
   * every injection.
   */
  private final Provider<UCOrderVerifyPayment> verifyPaymentUseCaseProvider;

  private final Provider<UCBasketGet> getBasketUseCaseProvider;

  public StripeFragment_MembersInjector(
      Provider<ProgressMessages> progressDialogProvider,
      Provider<Basket> basketProvider,
      Provider<BusinessProfile> settingsProvider,
      Provider<StoreDeliveryList> storeDeliveriesProvider,
      Provider<PastOrdersSubject> orderProvider,
      Provider<UCOrderVerifyPayment> verifyPaymentUseCaseProvider,
      Provider<UCBasketGet> getBasketUseCaseProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider fails only
    // when injectMembers calls it.
    assert progressDialogProvider != null;
    this.progressDialogProvider = progressDialogProvider;
    assert basketProvider != null;
    this.basketProvider = basketProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert storeDeliveriesProvider != null;
    this.storeDeliveriesProvider = storeDeliveriesProvider;
    assert orderProvider != null;
    this.orderProvider = orderProvider;
    assert verifyPaymentUseCaseProvider != null;
    this.verifyPaymentUseCaseProvider = verifyPaymentUseCaseProvider;
    assert getBasketUseCaseProvider != null;
    this.getBasketUseCaseProvider = getBasketUseCaseProvider;
  }

  /**
   * Takes its parameters in the same order as the constructor. All type arguments differ, so a
   * mismatch fails to compile.
   */
  public static MembersInjector<StripeFragment> create(
      Provider<ProgressMessages> progressDialogProvider,
      Provider<Basket> basketProvider,
      Provider<BusinessProfile> settingsProvider,
      Provider<StoreDeliveryList> storeDeliveriesProvider,
      Provider<PastOrdersSubject> orderProvider,
      Provider<UCOrderVerifyPayment> verifyPaymentUseCaseProvider,
      Provider<UCBasketGet> getBasketUseCaseProvider) {
    // Only forwards to the constructor, so its null asserts apply to this path too.
    return new StripeFragment_MembersInjector(
        progressDialogProvider,
        basketProvider,
        settingsProvider,
        storeDeliveriesProvider,
        orderProvider,
        verifyPaymentUseCaseProvider,
        getBasketUseCaseProvider);
  }

  @Override
  public void injectMembers(StripeFragment instance) {
    // Rejects a null fragment before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If a provider throws, the fields before it stay assigned and the fields after it keep their
    // previous values.
    instance.progressDialog = progressDialogProvider.get();
    instance.basket = basketProvider.get();
    instance.settings = settingsProvider.get();
    instance.storeDeliveries = storeDeliveriesProvider.get();
    instance.order = orderProvider.get();
    instance.verifyPaymentUseCase = verifyPaymentUseCaseProvider.get();
    instance.getBasketUseCase = getBasketUseCaseProvider.get();
  }
}
