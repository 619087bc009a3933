/*
 * Fills the three injected fields of MyGcmListenerService from Dagger providers; the service's own
 * constructor triggers this through the app component. The activity tracker is resolved
 * immediately at injection. The session and orders use case are wrapped with DoubleCheck.lazy, so
 * their providers run only on the first get() and that instance is reused afterwards. The static
 * create method is the factory, and the constructor only stores the providers.
 */
package com.garrevio.whitelabel.gcm;

import com.garrevio.whitelabel.activities.BaseActivity;
import com.garrevio.whitelabel.core.ActivityProvider;
import com.garrevio.whitelabel.model.delivery.CheckoutDetails;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersGet;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class GcmListenerMembersInjector implements MembersInjector<MyGcmListenerService> {

    private final Provider<ActivityProvider<BaseActivity>> activityTrackerProvider;
    private final Provider<CheckoutDetails> sessionProvider;
    private final Provider<UCMyOrdersGet> myOrdersUseCaseProvider;

    public GcmListenerMembersInjector(Provider<ActivityProvider<BaseActivity>> activityTrackerProvider,
                                      Provider<CheckoutDetails> sessionProvider,
                                      Provider<UCMyOrdersGet> myOrdersUseCaseProvider) {

        // These asserts run only when the VM has assertions enabled; otherwise a null provider is
        // stored as it is.
        assert activityTrackerProvider != null;
        this.activityTrackerProvider = activityTrackerProvider;

        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;

        assert myOrdersUseCaseProvider != null;
        this.myOrdersUseCaseProvider = myOrdersUseCaseProvider;
    }

    @Override
    public void injectMembers(MyGcmListenerService instance) {
        // A null target fails at once with an explicit NullPointerException, before any field is
        // assigned.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.activityTracker = activityTrackerProvider.get();
            // These fields are declared Lazy, so their providers go through DoubleCheck.lazy instead of
            // get().
            instance.session = dagger.internal.DoubleCheck.lazy(sessionProvider);
            instance.myOrdersUseCase = dagger.internal.DoubleCheck.lazy(myOrdersUseCaseProvider);
        }
    }

    public static MembersInjector<MyGcmListenerService> create(
            Provider<ActivityProvider<BaseActivity>> activityTrackerProvider,
            Provider<CheckoutDetails> sessionProvider,
            Provider<UCMyOrdersGet> myOrdersUseCaseProvider) {
        return new GcmListenerMembersInjector(activityTrackerProvider, sessionProvider, myOrdersUseCaseProvider);
    }
}
