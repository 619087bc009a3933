/*
 * Fills a simple store row holder's config field with the business profile from the provider given
 * at construction; injectMembers needs an existing holder and writes the field directly.
 */
package com.garrevio.whitelabel.fragments.storepicker;

import com.garrevio.whitelabel.business.BusinessProfile;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects members into {@link StoreAdapter.StoreHolderSimple}.
 */

public final class StoreHolderSimple_MembersInjector implements MembersInjector<StoreAdapter.StoreHolderSimple> {

    private final Provider<BusinessProfile> configProvider;

    public StoreHolderSimple_MembersInjector(Provider<BusinessProfile> configProvider) {
        assert configProvider != null;
        this.configProvider = configProvider;
    }

    public static MembersInjector<StoreAdapter.StoreHolderSimple> create(Provider<BusinessProfile> configProvider) {
        return new StoreHolderSimple_MembersInjector(configProvider);
    }

    @Override
    public void injectMembers(StoreAdapter.StoreHolderSimple instance) {
        // A null holder is rejected with a NullPointerException before the provider is read.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.config = configProvider.get();
    }
}
