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

    /**
     * Providers are queried on every injectMembers call, not once at construction.
     */
    private final Provider<BusinessProfile> appConfigProvider;

    private final Provider<StoreDeliveryList> storeSelectionProvider;

    private final Provider<AppTheme> brandingProvider;

    private final Provider<Basket> orderModeProvider;

    public StoreAdapter_MembersInjector(Provider<BusinessProfile> appConfigProvider,
                                        Provider<StoreDeliveryList> storeSelectionProvider,
                                        Provider<AppTheme> brandingProvider,
                                        Provider<Basket> orderModeProvider) {
        // These asserts run only when assertions are enabled. Otherwise a null provider fails
        // later, inside injectMembers.
        assert appConfigProvider != null;
        this.appConfigProvider = appConfigProvider;
        assert storeSelectionProvider != null;
        this.storeSelectionProvider = storeSelectionProvider;
        assert brandingProvider != null;
        this.brandingProvider = brandingProvider;
        assert orderModeProvider != null;
        this.orderModeProvider = orderModeProvider;
    }

    public static MembersInjector<StoreAdapter> create(Provider<BusinessProfile> appConfigProvider,
                                                       Provider<StoreDeliveryList> storeSelectionProvider,
                                                       Provider<AppTheme> brandingProvider,
                                                       Provider<Basket> orderModeProvider) {
        return new StoreAdapter_MembersInjector(appConfigProvider, storeSelectionProvider, brandingProvider, orderModeProvider);
    }

    @Override
    public void injectMembers(StoreAdapter instance) {
        // A null target is rejected before any provider is queried.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Target fields do not match the provider names. BusinessProfile goes to settings,
        // StoreDeliveryList to storeSource, AppTheme to appConfig, and Basket to zoneProvider.
        instance.settings = this.appConfigProvider.get();
        instance.storeSource = this.storeSelectionProvider.get();
        instance.appConfig = this.brandingProvider.get();
        instance.zoneProvider = this.orderModeProvider.get();
    }
}
