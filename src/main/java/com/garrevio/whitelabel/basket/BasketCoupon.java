/*
 * Copies a server coupon's code, name and deducted cost into an immutable value that basket code
 * can hold without the server record.
 */
package com.garrevio.whitelabel.basket;

import com.garrevio.whitelabel.logic.usecases.basket.JBasket;

/**
 * The coupon applied to the basket.
 */
public final class BasketCoupon
{
    public final String code, name;

    /**
     * The cost deducted by the coupon.
     */
    public final double discount;

    public BasketCoupon(JBasket.JCoupon coupon) {
        this.code = coupon.code;
        this.name = coupon.name;
        this.discount = coupon.deductCost;
    }
}
