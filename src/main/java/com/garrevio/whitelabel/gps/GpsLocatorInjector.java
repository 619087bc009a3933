package com.garrevio.whitelabel.gps;

/**
 * Sets GpsLocator.analytics from the provider. GpsLocator calls this in its constructor.
 */
public final class GpsLocatorInjector implements dagger.MembersInjector<GpsLocator> {
    private final javax.inject.Provider<com.garrevio.whitelabel.core.ProgressMessages> analyticsProvider;

    public GpsLocatorInjector(javax.inject.Provider<com.garrevio.whitelabel.core.ProgressMessages> analyticsProvider) {
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
    }

    public static dagger.MembersInjector<GpsLocator> create(javax.inject.Provider<com.garrevio.whitelabel.core.ProgressMessages> analyticsProvider) {
        return new GpsLocatorInjector(analyticsProvider);
    }

    @Override
    public void injectMembers(GpsLocator instance) {
        // Rejects null explicitly instead of failing on the field assignment.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Takes a fresh value from the provider on each injection.
        instance.analytics = this.analyticsProvider.get();
    }
}
