package com.garrevio.whitelabel.gps;

/**
 * Sets GpsLocator.analytics from the provider. GpsLocator calls this in its constructor.
 */
public final class GpsLocatorInjector implements a.b_2<GpsLocator> {
    private final javax.a.a_2<com.garrevio.whitelabel.core.Analytics> analyticsProvider;

    public GpsLocatorInjector(javax.a.a_2<com.garrevio.whitelabel.core.Analytics> analyticsProvider) {
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
    }

    public static a.b_2<GpsLocator> create(javax.a.a_2<com.garrevio.whitelabel.core.Analytics> analyticsProvider) {
        return new GpsLocatorInjector(analyticsProvider);
    }

    @Override
    public void a(GpsLocator instance) {
        // Rejects null explicitly instead of failing on the field assignment.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Takes a fresh value from the provider on each injection.
        instance.analytics = this.analyticsProvider.b();
    }
}
