package com.garrevio.whitelabel.logic.usecases.orders;

import com.garrevio.whitelabel.model.orders.PastOrdersSubject;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerifyPaymentMembersInjector implements MembersInjector<UCOrderVerifyPayment> {
    private final Provider<PastOrdersSubject> accountProvider;

    public VerifyPaymentMembersInjector(Provider<PastOrdersSubject> accountProvider) {
        assert accountProvider!=null;
        this.accountProvider = accountProvider;
    }

    public static MembersInjector<UCOrderVerifyPayment> create(Provider<PastOrdersSubject> accountProvider) {
        return new VerifyPaymentMembersInjector(accountProvider);
    }

    @Override
    public void injectMembers(final UCOrderVerifyPayment instance) {
        if (instance == null)
            throw new NullPointerException("Cannot inject members into a null reference");

        instance.ordersRepository = accountProvider.get();
    }
}
