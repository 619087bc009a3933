package com.garrevio.whitelabel.logic.usecases.basket;

import rx.b.e_2;

/**
 * Passes its argument to UCBasketApplyCoupon.handleResponse. Anything other than an
 * UCBasketApplyCoupon.Response throws ClassCastException.
 */
final class ApplyCouponMapper implements e_2 {

    public static e_2 of(final UCBasketApplyCoupon coupon) {
        return new ApplyCouponMapper(coupon);
    }

    private ApplyCouponMapper(UCBasketApplyCoupon coupon) { this.coupon = coupon; }

    private final UCBasketApplyCoupon coupon;

    @Override
    public Object a(Object o) { return coupon.handleResponse((UCBasketApplyCoupon.Response) o); }

}
