package com.garrevio.whitelabel.fragments.checkout;

import com.garrevio.whitelabel.model.PaymentGateway;
import com.garrevio.whitelabel.basket.LoyaltyPoints;

/**
 * Binds one LoyaltyPoints and one PaymentGateway at creation. Every emitted value is passed together
 * with that same pair to onBasketRedemptionChecked.
 */
final class OrderTimeSlotOptionConsumer implements rx.functions.Action1 {
    private final OrderTimeFragment fragment;
    private final LoyaltyPoints slot;
    private final PaymentGateway orderService;

    private OrderTimeSlotOptionConsumer(OrderTimeFragment orderTimeFragment, LoyaltyPoints slotOption, PaymentGateway orderService) {
        this.fragment = orderTimeFragment;
        this.slot = slotOption;
        this.orderService = orderService;
    }

    public static rx.functions.Action1 create(OrderTimeFragment orderTimeFragment, LoyaltyPoints option, PaymentGateway orderService) {
        return new OrderTimeSlotOptionConsumer(orderTimeFragment, option, orderService);
    }

    @Override
    public void call(Object obj) {
        // A value that is not a Boolean throws ClassCastException before the fragment is called.
        this.fragment.onBasketRedemptionChecked(this.slot, orderService, (Boolean) obj);
    }
}
