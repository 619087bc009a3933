/*
 * Fills a StoreAdapter's business profile, store list, theme and basket fields from four
 * providers. The providers are stored once at construction. Each injectMembers call then asks
 * every provider for a value and writes it straight into the adapter's fields. So the adapter must
 * already exist before injection, and those fields must be reachable from this package.
 */
package com.garrevio.whitelabel.fragments.storepicker;

import com.garrevio.whitelabel.AppTheme;
import com.garrevio.whitelabel.basket.Basket;
import com.garrevio.whitelabel.business.BusinessProfile;
import com.garrevio.whitelabel.model.delivery.StoreDeliveryList;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects members into {@link StoreAdapter}.
 */

public final class StoreAdapter_MembersInjector implements MembersInjector<StoreAdapter> {

    private final Provider<BusinessProfile> settingsProvider;

    private final Provider<StoreDeliveryList> storeSourceProvider;

    private final Provider<AppTheme> themeProvider;

    private final Provider<Basket> basketProvider;

    public StoreAdapter_MembersInjector(Provider<BusinessProfile> settingsProvider,
                                        Provider<StoreDeliveryList> storeSourceProvider,
                                        Provider<AppTheme> themeProvider,
                                        Provider<Basket> basketProvider) {
        // These null checks run only when Java assertions are enabled; otherwise a null provider
        // surfaces later as a NullPointerException in injectMembers.
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
        assert storeSourceProvider != null;
        this.storeSourceProvider = storeSourceProvider;
        assert themeProvider != null;
        this.themeProvider = themeProvider;
        assert basketProvider != null;
        this.basketProvider = basketProvider;
    }

    public static MembersInjector<StoreAdapter> create(Provider<BusinessProfile> settingsProvider,
                                                       Provider<StoreDeliveryList> storeSourceProvider,
                                                       Provider<AppTheme> themeProvider,
                                                       Provider<Basket> basketProvider) {
        return new StoreAdapter_MembersInjector(settingsProvider, storeSourceProvider, themeProvider, basketProvider);
    }

    @Override
    public void injectMembers(StoreAdapter instance) {
        // A null adapter fails fast with an explicit message instead of at the first field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Providers are read on every call, so whether two adapters share one instance depends on
        // how each provider is scoped.
        instance.settings = this.settingsProvider.get();
        instance.storeSource = this.storeSourceProvider.get();
        instance.theme = this.themeProvider.get();
        instance.basket = this.basketProvider.get();
    }
}
