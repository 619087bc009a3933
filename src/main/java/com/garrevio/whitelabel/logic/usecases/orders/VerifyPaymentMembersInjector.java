/*
 * Dagger members injector that sets the single ordersRepository field of a UCOrderVerifyPayment
 * from the provider given to create. It calls get afresh on each injectMembers call.
 */
package com.garrevio.whitelabel.logic.usecases.orders;

import com.garrevio.whitelabel.model.orders.PastOrdersSubject;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerifyPaymentMembersInjector implements MembersInjector<UCOrderVerifyPayment> {
    private final Provider<PastOrdersSubject> ordersRepositoryProvider;

    public VerifyPaymentMembersInjector(Provider<PastOrdersSubject> ordersRepositoryProvider) {
        // This is checked only with assertions enabled; otherwise a null provider fails at the
        // first injection instead.
        assert ordersRepositoryProvider!=null;
        this.ordersRepositoryProvider = ordersRepositoryProvider;
    }

    public static MembersInjector<UCOrderVerifyPayment> create(Provider<PastOrdersSubject> ordersRepositoryProvider) {
        return new VerifyPaymentMembersInjector(ordersRepositoryProvider);
    }

    @Override
    public void injectMembers(final UCOrderVerifyPayment instance) {
        // Null targets are refused before the provider is touched.
        if (instance == null)
            throw new NullPointerException("Cannot inject members into a null reference");

        instance.ordersRepository = ordersRepositoryProvider.get();
    }
}
