package com.garrevio.whitelabel.fragments.checkout;

import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.AppTheme;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketSetAddress;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogout;
import com.garrevio.whitelabel.basket.Basket;
import com.garrevio.whitelabel.business.BusinessProfile;
import com.garrevio.whitelabel.model.delivery.CheckoutDetails;
import com.garrevio.whitelabel.core.Analytics;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for UserDetailsFragment. It writes the fragment's package-private fields
 * directly, so those fields must not be made private.
 */
public final class UserDetailsFragmentInjector implements MembersInjector<UserDetailsFragment> {
  private final Provider<Analytics> progressProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<AppTheme> configProvider;

  private final Provider<CheckoutDetails> userDetailsProvider;

  private final Provider<Basket> orderSettingsProvider;

  private final Provider<BusinessProfile> userSessionProvider;

  private final Provider<UCUserLogout> logoutUseCaseProvider;

  private final Provider<UCBasketSetAddress> setAddressUseCaseProvider;

  public UserDetailsFragmentInjector(Provider<Analytics> progressProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<AppTheme> configProvider, Provider<CheckoutDetails> userDetailsProvider, Provider<Basket> orderSettingsProvider, Provider<BusinessProfile> userSessionProvider, Provider<UCUserLogout> logoutUseCaseProvider, Provider<UCBasketSetAddress> setAddressUseCaseProvider) {
    // The assert lines only run when assertions are enabled. Otherwise a null provider is accepted
    // here and fails later, at its get() in injectMembers.
    assert progressProvider != null;
    this.progressProvider = progressProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert userDetailsProvider != null;
    this.userDetailsProvider = userDetailsProvider;
    assert orderSettingsProvider != null;
    this.orderSettingsProvider = orderSettingsProvider;
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
    assert logoutUseCaseProvider != null;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
    assert setAddressUseCaseProvider != null;
    this.setAddressUseCaseProvider = setAddressUseCaseProvider;
  }

  public static MembersInjector<UserDetailsFragment> create(Provider<Analytics> progressProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<AppTheme> configProvider, Provider<CheckoutDetails> userDetailsProvider, Provider<Basket> orderSettingsProvider, Provider<BusinessProfile> userSessionProvider, Provider<UCUserLogout> logoutUseCaseProvider, Provider<UCBasketSetAddress> setAddressUseCaseProvider) {
    return new UserDetailsFragmentInjector(progressProvider, analyticsProvider, configProvider, userDetailsProvider, orderSettingsProvider, userSessionProvider, logoutUseCaseProvider, setAddressUseCaseProvider);
  }

  @Override
  public void injectMembers(UserDetailsFragment instance) {
    // A null instance is rejected with an explicit message before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called once per field on every injection. Whether repeated injections share
    // instances depends on how each provider is scoped.
    instance.progress = progressProvider.get();
    instance.analytics = analyticsProvider.get();
    instance.config = configProvider.get();
    instance.userDetails = userDetailsProvider.get();
    instance.orderSettings = orderSettingsProvider.get();
    instance.userSession = userSessionProvider.get();
    instance.logoutUseCase = logoutUseCaseProvider.get();
    instance.setAddressUseCase = setAddressUseCaseProvider.get();
  }
}
