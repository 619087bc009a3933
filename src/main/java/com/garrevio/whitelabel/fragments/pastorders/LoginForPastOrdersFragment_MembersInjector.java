/*
 * Holds one provider per dependency of LoginForPastOrdersFragment and, on each injectMembers call,
 * asks every provider for a value and stores it in the matching field of the given fragment. The
 * providers are fixed at construction through create or the constructor. Injecting the same
 * fragment twice overwrites its fields with fresh get results.
 */
package com.garrevio.whitelabel.fragments.pastorders;

import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.AppTheme;
import com.garrevio.whitelabel.core.ProgressMessages;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogin;
import com.garrevio.whitelabel.model.delivery.CheckoutDetails;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the fields of LoginForPastOrdersFragment from their providers.
 */
public final class LoginForPastOrdersFragment_MembersInjector implements MembersInjector<LoginForPastOrdersFragment> {
    /**
     * Kept as providers rather than values, so each injection takes whatever the provider returns
     * at that moment.
     */
    private final Provider<ProgressMessages> progressManagerProvider;
    private final Provider<AppTheme> themeProvider;
    private final Provider<CheckoutDetails> dataStoreProvider;
    private final Provider<UCUserLogin> userLoginProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;

    public LoginForPastOrdersFragment_MembersInjector(
            Provider<ProgressMessages> progressManagerProvider,
            Provider<AppTheme> themeProvider,
            Provider<CheckoutDetails> dataStoreProvider,
            Provider<UCUserLogin> userLoginProvider,
            Provider<AnalyticsTracker> analyticsProvider) {
        this.progressManagerProvider = progressManagerProvider;
        this.themeProvider = themeProvider;
        this.dataStoreProvider = dataStoreProvider;
        this.userLoginProvider = userLoginProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<LoginForPastOrdersFragment> create(
            Provider<ProgressMessages> progressManagerProvider,
            Provider<AppTheme> themeProvider,
            Provider<CheckoutDetails> dataStoreProvider,
            Provider<UCUserLogin> userLoginProvider,
            Provider<AnalyticsTracker> analyticsProvider) {
        return new LoginForPastOrdersFragment_MembersInjector(progressManagerProvider, themeProvider, dataStoreProvider, userLoginProvider, analyticsProvider);
    }

    @Override
    public void injectMembers(LoginForPastOrdersFragment instance) {
        // Fields are written in this order; they must not be private in the fragment for these
        // direct writes, and a get that throws leaves the later fields unset.
        instance.progressManager = progressManagerProvider.get();
        instance.theme = themeProvider.get();
        instance.dataStore = dataStoreProvider.get();
        instance.userLogin = userLoginProvider.get();
        instance.analytics = analyticsProvider.get();
    }
}
