/*
 * Fills a LoginFragment's five dependency fields from providers captured at construction. create
 * forwards to the constructor, and each injectMembers call invokes every provider's get() and
 * writes the result straight into the matching fragment field.
 */
package com.garrevio.whitelabel.fragments.checkout;

import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.AppTheme;
import com.garrevio.whitelabel.core.ProgressMessages;
import com.garrevio.whitelabel.business.BusinessProfile;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogin;

/**
 * Writes five provider-supplied dependencies into a LoginFragment, each provider named after the
 * field it fills.
 */
public final class LoginFragment_MembersInjector implements dagger.MembersInjector<LoginFragment> {
    /**
     * Only providers are stored; no dependency value is fetched until injectMembers runs.
     */
    private final javax.inject.Provider<BusinessProfile> configProvider;
    private final javax.inject.Provider<AnalyticsTracker> analyticsProvider;
    private final javax.inject.Provider<AppTheme> themeProvider;
    private final javax.inject.Provider<ProgressMessages> progressDialogProvider;
    private final javax.inject.Provider<UCUserLogin> loginUseCaseProvider;

    /**
     * progressDialogProvider is the second parameter but the fourth field. create passes arguments in this
     * parameter order.
     */
    public LoginFragment_MembersInjector(javax.inject.Provider<BusinessProfile> configProvider, javax.inject.Provider<ProgressMessages> progressDialogProvider,
                                         javax.inject.Provider<AnalyticsTracker> analyticsProvider, javax.inject.Provider<AppTheme> themeProvider, javax.inject.Provider<UCUserLogin> loginUseCaseProvider) {

        // With assertions disabled, a null provider passes here and fails only when injectMembers
        // calls its get().
        assert configProvider != null;
        this.configProvider = configProvider;
        assert progressDialogProvider != null;
        this.progressDialogProvider = progressDialogProvider;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
        assert themeProvider != null;
        this.themeProvider = themeProvider;
        assert loginUseCaseProvider != null;
        this.loginUseCaseProvider = loginUseCaseProvider;
    }

    /**
     * Static factory typed as dagger.MembersInjector; it adds no logic beyond passing its
     * arguments to the constructor in the same order.
     */
    public static dagger.MembersInjector<LoginFragment> create(javax.inject.Provider<BusinessProfile> configProvider, javax.inject.Provider<ProgressMessages> progressDialogProvider,
                                              javax.inject.Provider<AnalyticsTracker> analyticsProvider, javax.inject.Provider<AppTheme> themeProvider, javax.inject.Provider<UCUserLogin> loginUseCaseProvider) {
        return new LoginFragment_MembersInjector(configProvider, progressDialogProvider, analyticsProvider, themeProvider, loginUseCaseProvider);
    }

    @Override
    public void injectMembers(LoginFragment instance) {
        // Rejects a null fragment before any provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call reads all five providers once, in this order, and writes the results over
        // whatever the fields held before, so injecting the same fragment twice replaces every
        // field.
        instance.config = this.configProvider.get();
        instance.progressDialog = this.progressDialogProvider.get();
        instance.analytics = this.analyticsProvider.get();
        instance.theme = this.themeProvider.get();
        instance.loginUseCase = this.loginUseCaseProvider.get();
    }
}
