package com.garrevio.whitelabel.fragments.checkout;

import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.AppTheme;
import com.garrevio.whitelabel.core.Analytics;
import com.garrevio.whitelabel.business.BusinessProfile;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogin;

/**
 * Writes five provider-supplied dependencies into a LoginFragment. The AppTheme provider kept
 * in loginSettings fills the theme field, and appContext fills analytics.
 */
public final class LoginFragment_MembersInjector implements dagger.MembersInjector<LoginFragment> {
    private final javax.inject.Provider<BusinessProfile> appConfig;
    private final javax.inject.Provider<AnalyticsTracker> appContext;
    private final javax.inject.Provider<AppTheme> loginSettings;
    private final javax.inject.Provider<Analytics> progressDialog;
    private final javax.inject.Provider<UCUserLogin> loginUseCase;

    /**
     * progressDialog is the second parameter but the fourth field. create passes arguments in this
     * parameter order.
     */
    public LoginFragment_MembersInjector(javax.inject.Provider<BusinessProfile> appConfig, javax.inject.Provider<Analytics> progressDialog,
                                         javax.inject.Provider<AnalyticsTracker> appContext, javax.inject.Provider<AppTheme> loginSettings, javax.inject.Provider<UCUserLogin> loginUseCase) {

        // Checked only when assertions are enabled. A null provider otherwise surfaces at
        // injection.
        assert appConfig != null;
        this.appConfig = appConfig;
        assert progressDialog != null;
        this.progressDialog = progressDialog;
        assert appContext != null;
        this.appContext = appContext;
        assert loginSettings != null;
        this.loginSettings = loginSettings;
        assert loginUseCase != null;
        this.loginUseCase = loginUseCase;
    }

    public static dagger.MembersInjector<LoginFragment> create(javax.inject.Provider<BusinessProfile> appConfig, javax.inject.Provider<Analytics> progressDialog,
                                              javax.inject.Provider<AnalyticsTracker> appContext, javax.inject.Provider<AppTheme> loginSettings, javax.inject.Provider<UCUserLogin> loginUseCase) {
        return new LoginFragment_MembersInjector(appConfig, progressDialog, appContext, loginSettings, loginUseCase);
    }

    @Override
    public void injectMembers(LoginFragment instance) {
        // Rejects null before any field is written.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Providers are queried on every injection, in this order.
        instance.config = this.appConfig.get();
        instance.progressDialog = this.progressDialog.get();
        instance.analytics = this.appContext.get();
        instance.theme = this.loginSettings.get();
        instance.loginUseCase = this.loginUseCase.get();
    }
}
