/*
 * Dagger members injector for UCOrderCreate. create stores four providers, and injectMembers
 * assigns one value from each to the target's fields, reading them in the order registration,
 * ordersRepository, basket, storeSelection. Every call invokes get again, so a use case injected
 * twice receives whatever the providers return at that moment.
 */
package com.garrevio.whitelabel.logic.usecases.orders;

import com.garrevio.whitelabel.basket.Basket;
import com.garrevio.whitelabel.model.orders.PastOrdersSubject;
import com.garrevio.whitelabel.model.delivery.CheckoutDetails;
import com.garrevio.whitelabel.model.delivery.StoreDeliveryList;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderCreateMembersInjector implements MembersInjector<UCOrderCreate> {
    private final Provider<CheckoutDetails> registrationProvider;
    private final Provider<PastOrdersSubject> ordersRepositoryProvider;
    private final Provider<Basket> basketProvider;
    private final Provider<StoreDeliveryList> storeSelectionProvider;

    public OrderCreateMembersInjector(Provider<CheckoutDetails> registrationProvider, Provider<PastOrdersSubject> ordersRepositoryProvider, Provider<Basket> basket, Provider<StoreDeliveryList> storeSelectionProvider) {
        // These asserts are checked only when the JVM has assertions enabled. Otherwise nulls pass
        // through and surface as a NullPointerException inside injectMembers.
        assert registrationProvider!=null;
        this.registrationProvider = registrationProvider;
        assert ordersRepositoryProvider!=null;
        this.ordersRepositoryProvider = ordersRepositoryProvider;
        assert basket!=null;
        this.basketProvider = basket;
        assert storeSelectionProvider!=null;
        this.storeSelectionProvider = storeSelectionProvider;
    }

    public static MembersInjector<UCOrderCreate> create(Provider<CheckoutDetails> registrationProvider, Provider<PastOrdersSubject> ordersRepositoryProvider, Provider<Basket> basket, Provider<StoreDeliveryList> storeSelectionProvider) {
        return new OrderCreateMembersInjector(registrationProvider, ordersRepositoryProvider, basket, storeSelectionProvider);
    }

    @Override
    public void injectMembers(final UCOrderCreate instance) {
        // The null check comes first, so that no provider is invoked for a call that cannot
        // succeed.
        if (instance == null)
            throw new NullPointerException("Cannot inject members into a null reference");

        // The registration field receives a CheckoutDetails, the same type the user use cases hold
        // as userSession.
        instance.registration = registrationProvider.get();
        instance.ordersRepository = ordersRepositoryProvider.get();
        instance.basket = basketProvider.get();
        instance.storeSelection = storeSelectionProvider.get();
    }
}
