package com.garrevio.whitelabel.fragments.checkout;

import com.garrevio.whitelabel.model.OrderDraft;
import com.garrevio.whitelabel.basket.LoyaltyPoints;

/**
 * Binds one LoyaltyPoints and one OrderDraft at creation. Every emitted value is passed together
 * with that same pair to onBasketRedemptionChecked.
 */
final class RedemptionCheckAction implements rx.functions.Action1 {
    private final OrderTimeFragment fragment;
    private final LoyaltyPoints slot;
    private final OrderDraft orderService;

    private RedemptionCheckAction(OrderTimeFragment orderTimeFragment, LoyaltyPoints slotOption, OrderDraft orderService) {
        this.fragment = orderTimeFragment;
        this.slot = slotOption;
        this.orderService = orderService;
    }

    public static rx.functions.Action1 create(OrderTimeFragment orderTimeFragment, LoyaltyPoints option, OrderDraft orderService) {
        return new RedemptionCheckAction(orderTimeFragment, option, orderService);
    }

    @Override
    public void call(Object obj) {
        // A value that is not a Boolean throws ClassCastException before the fragment is called.
        this.fragment.onBasketRedemptionChecked(this.slot, orderService, (Boolean) obj);
    }
}
