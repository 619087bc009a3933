/*
 * Stores the providers for every MyOrdersFragment dependency and, each time injectMembers runs,
 * writes one fresh get result from each into the fragment field of the same role. The constructor
 * and create take the providers in one fixed order, and since every parameter has a distinct type,
 * a swapped argument fails to compile instead of injecting the wrong object. The injector keeps no
 * per-fragment state, so one instance can fill any number of fragments.
 */
package com.garrevio.whitelabel.fragments.pastorders;

import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.AppTheme;
import com.garrevio.whitelabel.core.ProgressMessages;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersGet;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogout;
import com.garrevio.whitelabel.model.delivery.CheckoutDetails;
import com.garrevio.whitelabel.model.orders.PastOrdersSubject;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the fields of MyOrdersFragment from their providers.
 */
public final class MyOrdersFragment_MembersInjector implements MembersInjector<MyOrdersFragment> {
    /**
     * Each provider is queried once per injection; whether repeated calls return the same object
     * is up to the provider.
     */
    private final Provider<PastOrdersSubject> pastOrdersProvider;
    private final Provider<ProgressMessages> progressManagerProvider;
    private final Provider<CheckoutDetails> dataStoreProvider;
    private final Provider<UCMyOrdersGet> getMyOrdersProvider;
    private final Provider<UCUserLogout> userLogoutProvider;
    private final Provider<AppTheme> themeProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;

    public MyOrdersFragment_MembersInjector(
            Provider<PastOrdersSubject> pastOrdersProvider,
            Provider<ProgressMessages> progressManagerProvider,
            Provider<CheckoutDetails> dataStoreProvider,
            Provider<UCMyOrdersGet> getMyOrdersProvider,
            Provider<UCUserLogout> userLogoutProvider,
            Provider<AppTheme> themeProvider,
            Provider<AnalyticsTracker> analyticsProvider) {
        this.pastOrdersProvider = pastOrdersProvider;
        this.progressManagerProvider = progressManagerProvider;
        this.dataStoreProvider = dataStoreProvider;
        this.getMyOrdersProvider = getMyOrdersProvider;
        this.userLogoutProvider = userLogoutProvider;
        this.themeProvider = themeProvider;
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * Same result as the constructor, returned as the MembersInjector interface so callers depend
     * only on injectMembers.
     */
    public static MembersInjector<MyOrdersFragment> create(
            Provider<PastOrdersSubject> pastOrdersProvider,
            Provider<ProgressMessages> progressManagerProvider,
            Provider<CheckoutDetails> dataStoreProvider,
            Provider<UCMyOrdersGet> getMyOrdersProvider,
            Provider<UCUserLogout> userLogoutProvider,
            Provider<AppTheme> themeProvider,
            Provider<AnalyticsTracker> analyticsProvider) {
        return new MyOrdersFragment_MembersInjector(pastOrdersProvider, progressManagerProvider, dataStoreProvider, getMyOrdersProvider, userLogoutProvider, themeProvider, analyticsProvider);
    }

    @Override
    public void injectMembers(MyOrdersFragment instance) {
        // Assignments run top to bottom; if one get throws, the fields after it keep their earlier
        // values and the fragment is left partly filled.
        instance.pastOrders = pastOrdersProvider.get();
        instance.progressManager = progressManagerProvider.get();
        instance.dataStore = dataStoreProvider.get();
        instance.getMyOrders = getMyOrdersProvider.get();
        instance.userLogout = userLogoutProvider.get();
        instance.theme = themeProvider.get();
        instance.analytics = analyticsProvider.get();
    }
}
