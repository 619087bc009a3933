package com.garrevio.whitelabel.fragments.pastorders;

import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.AppTheme;
import com.garrevio.whitelabel.core.Analytics;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogin;
import com.garrevio.whitelabel.model.delivery.CheckoutDetails;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the fields of LoginForPastOrdersFragment from their providers.
 */
public final class LoginForPastOrdersFragment_MembersInjector implements MembersInjector<LoginForPastOrdersFragment> {
    private final Provider<Analytics> progressManagerProvider;
    private final Provider<AppTheme> configProvider;
    private final Provider<CheckoutDetails> dataStoreProvider;
    private final Provider<UCUserLogin> userLoginProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;

    public LoginForPastOrdersFragment_MembersInjector(
            Provider<Analytics> progressManagerProvider,
            Provider<AppTheme> configProvider,
            Provider<CheckoutDetails> dataStoreProvider,
            Provider<UCUserLogin> userLoginProvider,
            Provider<AnalyticsTracker> analyticsProvider) {
        this.progressManagerProvider = progressManagerProvider;
        this.configProvider = configProvider;
        this.dataStoreProvider = dataStoreProvider;
        this.userLoginProvider = userLoginProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<LoginForPastOrdersFragment> create(
            Provider<Analytics> progressManagerProvider,
            Provider<AppTheme> configProvider,
            Provider<CheckoutDetails> dataStoreProvider,
            Provider<UCUserLogin> userLoginProvider,
            Provider<AnalyticsTracker> analyticsProvider) {
        return new LoginForPastOrdersFragment_MembersInjector(progressManagerProvider, configProvider, dataStoreProvider, userLoginProvider, analyticsProvider);
    }

    @Override
    public void injectMembers(LoginForPastOrdersFragment instance) {
        instance.progressManager = progressManagerProvider.get();
        instance.config = configProvider.get();
        instance.dataStore = dataStoreProvider.get();
        instance.userLogin = userLoginProvider.get();
        instance.analytics = analyticsProvider.get();
    }
}
