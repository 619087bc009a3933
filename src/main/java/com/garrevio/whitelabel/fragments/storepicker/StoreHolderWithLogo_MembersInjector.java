/*
 * Fills a logo store row holder's picasso and config fields from the two providers given at
 * construction. Each injectMembers call reads both providers and writes the fields directly, the
 * image loader first, then the business profile.
 */
package com.garrevio.whitelabel.fragments.storepicker;

import com.garrevio.whitelabel.business.BusinessProfile;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects members into {@link StoreAdapter.StoreHolderWithLogo}.
 */

public final class StoreHolderWithLogo_MembersInjector implements MembersInjector<StoreAdapter.StoreHolderWithLogo> {

    private final Provider<Picasso> picassoProvider;

    private final Provider<BusinessProfile> configProvider;

    public StoreHolderWithLogo_MembersInjector(Provider<Picasso> picassoProvider,
                                               Provider<BusinessProfile> configProvider) {
        // These asserts guard against null providers only when assertions are enabled at runtime.
        assert picassoProvider != null;
        this.picassoProvider = picassoProvider;
        assert configProvider != null;
        this.configProvider = configProvider;
    }

    public static MembersInjector<StoreAdapter.StoreHolderWithLogo> create(Provider<Picasso> picassoProvider,
                                                                           Provider<BusinessProfile> configProvider) {
        return new StoreHolderWithLogo_MembersInjector(picassoProvider, configProvider);
    }

    @Override
    public void injectMembers(StoreAdapter.StoreHolderWithLogo instance) {
        // Rejecting null here means no provider is read for a missing holder.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Values are fetched on each call, so sharing across holders depends on provider scope.
        instance.picasso = this.picassoProvider.get();
        instance.config = this.configProvider.get();
    }
}
