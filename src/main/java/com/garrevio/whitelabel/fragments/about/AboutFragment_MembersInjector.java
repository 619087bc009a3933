/*
 * Copies four dependencies from their providers into AboutFragment's package-private fields. The
 * providers are stored once through create or the constructor. Each injectMembers call asks every
 * provider again, so whether the fragment receives a shared or a new instance depends on the
 * provider. A null fragment is rejected with a NullPointerException.
 */
package com.garrevio.whitelabel.fragments.about;

import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.business.BusinessProfile;
import com.garrevio.whitelabel.data.appstyle.AppStyleStore;
import com.garrevio.whitelabel.model.delivery.StoreDeliveryList;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutFragment_MembersInjector implements MembersInjector<AboutFragment> {

    private final Provider<AnalyticsTracker> analyticsProvider;
    private final Provider<BusinessProfile> configProvider;
    private final Provider<StoreDeliveryList> storeRepositoryProvider;
    private final Provider<AppStyleStore> contentRepositoryProvider;

    public AboutFragment_MembersInjector(Provider<AnalyticsTracker> analyticsProvider, Provider<BusinessProfile> configProvider, Provider<StoreDeliveryList> storeRepositoryProvider, Provider<AppStyleStore> contentRepositoryProvider) {
        // These are assert statements, so they run only when assertions are enabled; otherwise a
        // null provider fails later, inside injectMembers.
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
        assert configProvider != null;
        this.configProvider = configProvider;
        assert storeRepositoryProvider != null;
        this.storeRepositoryProvider = storeRepositoryProvider;
        assert contentRepositoryProvider != null;
        this.contentRepositoryProvider = contentRepositoryProvider;
    }

    public static MembersInjector<AboutFragment> create(Provider<AnalyticsTracker> analyticsProvider, Provider<BusinessProfile> configProvider, Provider<StoreDeliveryList> storeRepositoryProvider, Provider<AppStyleStore> contentRepositoryProvider) {
        return new AboutFragment_MembersInjector(analyticsProvider, configProvider, storeRepositoryProvider, contentRepositoryProvider);
    }

    @Override
    public void injectMembers(AboutFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each field is filled independently, and no assignment reads another field, so the order
        // carries no meaning.
        instance.analytics = analyticsProvider.get();
        instance.config = configProvider.get();
        instance.storeRepository = storeRepositoryProvider.get();
        instance.contentRepository = contentRepositoryProvider.get();
    }
}
