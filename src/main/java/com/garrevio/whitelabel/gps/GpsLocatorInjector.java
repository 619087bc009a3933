/*
 * A Dagger members injector that fills GpsLocator's package-private progress field.
 */
package com.garrevio.whitelabel.gps;

/**
 * Sets GpsLocator.progress from the provider. GpsLocator calls this in its constructor.
 */
public final class GpsLocatorInjector implements dagger.MembersInjector<GpsLocator> {
    private final javax.inject.Provider<com.garrevio.whitelabel.core.ProgressMessages> progressProvider;

    public GpsLocatorInjector(javax.inject.Provider<com.garrevio.whitelabel.core.ProgressMessages> progressProvider) {
        // The assert runs only when assertions are enabled; otherwise a null provider fails later,
        // inside injectMembers.
        assert progressProvider != null;
        this.progressProvider = progressProvider;
    }

    public static dagger.MembersInjector<GpsLocator> create(javax.inject.Provider<com.garrevio.whitelabel.core.ProgressMessages> progressProvider) {
        return new GpsLocatorInjector(progressProvider);
    }

    @Override
    public void injectMembers(GpsLocator instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Calls get() on every injection, so whether GpsLocator instances share one
        // ProgressMessages depends on the provider.
        instance.progress = this.progressProvider.get();
    }
}
