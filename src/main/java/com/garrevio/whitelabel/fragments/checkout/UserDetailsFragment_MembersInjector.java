/*
 * A Dagger members injector that fills UserDetailsFragment's injected fields from eight providers.
 * It is built with the providers in a fixed positional order, then injectMembers runs once for
 * each fragment instance. The injector holds only the providers and no fragment state, so one
 * injector can serve many fragments. Each injection pulls new values from every provider.
 */
package com.garrevio.whitelabel.fragments.checkout;

import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.AppTheme;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketSetAddress;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogout;
import com.garrevio.whitelabel.basket.Basket;
import com.garrevio.whitelabel.business.BusinessProfile;
import com.garrevio.whitelabel.model.delivery.CheckoutDetails;
import com.garrevio.whitelabel.core.ProgressMessages;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for UserDetailsFragment. It writes the fragment's package-private fields
 * directly, so those fields must not be made private.
 */
public final class UserDetailsFragment_MembersInjector implements MembersInjector<UserDetailsFragment> {
  /**
   * The provider fields are final and set once. None of them is read until injectMembers runs.
   */
  private final Provider<ProgressMessages> progressProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<AppTheme> themeProvider;

  private final Provider<CheckoutDetails> userDetailsProvider;

  private final Provider<Basket> basketProvider;

  private final Provider<BusinessProfile> configProvider;

  private final Provider<UCUserLogout> logoutUseCaseProvider;

  private final Provider<UCBasketSetAddress> setAddressUseCaseProvider;

  public UserDetailsFragment_MembersInjector(Provider<ProgressMessages> progressProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<AppTheme> themeProvider, Provider<CheckoutDetails> userDetailsProvider, Provider<Basket> basketProvider, Provider<BusinessProfile> configProvider, Provider<UCUserLogout> logoutUseCaseProvider, Provider<UCBasketSetAddress> setAddressUseCaseProvider) {
    // The assert lines only run when assertions are enabled. Otherwise a null provider is accepted
    // here and fails later, at its get() in injectMembers.
    assert progressProvider != null;
    this.progressProvider = progressProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert themeProvider != null;
    this.themeProvider = themeProvider;
    assert userDetailsProvider != null;
    this.userDetailsProvider = userDetailsProvider;
    assert basketProvider != null;
    this.basketProvider = basketProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert logoutUseCaseProvider != null;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
    assert setAddressUseCaseProvider != null;
    this.setAddressUseCaseProvider = setAddressUseCaseProvider;
  }

  /**
   * Every provider has a distinct generic type, so passing them in the wrong order fails to
   * compile instead of misassigning them. Each call builds a new injector.
   */
  public static MembersInjector<UserDetailsFragment> create(Provider<ProgressMessages> progressProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<AppTheme> themeProvider, Provider<CheckoutDetails> userDetailsProvider, Provider<Basket> basketProvider, Provider<BusinessProfile> configProvider, Provider<UCUserLogout> logoutUseCaseProvider, Provider<UCBasketSetAddress> setAddressUseCaseProvider) {
    return new UserDetailsFragment_MembersInjector(progressProvider, analyticsProvider, themeProvider, userDetailsProvider, basketProvider, configProvider, logoutUseCaseProvider, setAddressUseCaseProvider);
  }

  /**
   * Calling this again on the same fragment overwrites all eight fields with whatever the
   * providers return at that time.
   */
  @Override
  public void injectMembers(UserDetailsFragment instance) {
    // A null instance is rejected with an explicit message before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called once per field on every injection. Whether repeated injections share
    // instances depends on how each provider is scoped.
    instance.progress = progressProvider.get();
    // Fields are assigned one by one. If a get() throws, the fields assigned before it stay set
    // and the later ones keep their old values, which leaves the fragment partly injected.
    instance.analytics = analyticsProvider.get();
    instance.theme = themeProvider.get();
    // userDetails receives the CheckoutDetails provider's value.
    instance.userDetails = userDetailsProvider.get();
    instance.basket = basketProvider.get();
    // config receives the BusinessProfile provider's value.
    instance.config = configProvider.get();
    instance.logoutUseCase = logoutUseCaseProvider.get();
    // The last assignment. Once it completes, every injected field on the fragment has been
    // written.
    instance.setAddressUseCase = setAddressUseCaseProvider.get();
  }
}
