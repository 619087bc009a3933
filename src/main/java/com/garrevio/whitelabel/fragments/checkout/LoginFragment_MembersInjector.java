package com.garrevio.whitelabel.fragments.checkout;

import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.AppComponent;
import com.garrevio.whitelabel.core.Analytics;
import com.garrevio.whitelabel.business.BusinessProfile;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogin;

/**
 * Writes five provider-supplied dependencies into a LoginFragment. The AppComponent provider kept
 * in loginSettings fills the theme field, and appContext fills analytics.
 */
public final class LoginFragment_MembersInjector implements a.b_2<LoginFragment> {
    private final javax.a.a_2<BusinessProfile> appConfig;
    private final javax.a.a_2<AnalyticsTracker> appContext;
    private final javax.a.a_2<AppComponent> loginSettings;
    private final javax.a.a_2<Analytics> progressDialog;
    private final javax.a.a_2<UCUserLogin> loginUseCase;

    /**
     * progressDialog is the second parameter but the fourth field. create passes arguments in this
     * parameter order.
     */
    public LoginFragment_MembersInjector(javax.a.a_2<BusinessProfile> appConfig, javax.a.a_2<Analytics> progressDialog,
                                         javax.a.a_2<AnalyticsTracker> appContext, javax.a.a_2<AppComponent> loginSettings, javax.a.a_2<UCUserLogin> loginUseCase) {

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

    public static a.b_2<LoginFragment> create(javax.a.a_2<BusinessProfile> appConfig, javax.a.a_2<Analytics> progressDialog,
                                              javax.a.a_2<AnalyticsTracker> appContext, javax.a.a_2<AppComponent> loginSettings, javax.a.a_2<UCUserLogin> loginUseCase) {
        return new LoginFragment_MembersInjector(appConfig, progressDialog, appContext, loginSettings, loginUseCase);
    }

    @Override
    public void a(LoginFragment instance) {
        // Rejects null before any field is written.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Providers are queried on every injection, in this order.
        instance.config = this.appConfig.b();
        instance.progressDialog = this.progressDialog.b();
        instance.analytics = this.appContext.b();
        instance.theme = this.loginSettings.b();
        instance.loginUseCase = this.loginUseCase.b();
    }
}
