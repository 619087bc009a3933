/*
 * Copies the app instance, business profile and GCM registration use case from Dagger providers
 * into GcmRegistrar's fields; the registrar's constructor triggers this through the app component.
 * Each injectMembers call asks every provider again via get(), so whether instances are shared
 * depends on how those providers are scoped. The static create method is the factory that wraps
 * the three providers.
 */
package com.garrevio.whitelabel.gcm;

import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.business.BusinessProfile;
import com.garrevio.whitelabel.logic.usecases.user.UCUserRegisterGCM;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class GcmRegistrarMembersInjector implements MembersInjector<GcmRegistrar> {

    private final Provider<WhitelabelApp> appProvider;
    private final Provider<BusinessProfile> configProvider;
    private final Provider<UCUserRegisterGCM> registerUseCaseProvider;

    public GcmRegistrarMembersInjector(
            Provider<WhitelabelApp> appProvider,
            Provider<BusinessProfile> configProvider,
            Provider<UCUserRegisterGCM> registerUseCaseProvider) {

        // Checked only when assertions are enabled; without them a null provider is stored
        // unchecked.
        assert appProvider != null;
        this.appProvider = appProvider;

        assert configProvider != null;
        this.configProvider = configProvider;

        assert registerUseCaseProvider != null;
        this.registerUseCaseProvider = registerUseCaseProvider;
    }

    @Override
    public void injectMembers(GcmRegistrar instance) {
        // Rejects a null target before touching any field.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.app = appProvider.get();
            instance.config = configProvider.get();
            instance.registerUseCase = registerUseCaseProvider.get();
        }
    }

    public static MembersInjector<GcmRegistrar> create(
            Provider<WhitelabelApp> appProvider,
            Provider<BusinessProfile> configProvider,
            Provider<UCUserRegisterGCM> registerUseCaseProvider) {
        return new GcmRegistrarMembersInjector(appProvider, configProvider, registerUseCaseProvider);
    }
}
