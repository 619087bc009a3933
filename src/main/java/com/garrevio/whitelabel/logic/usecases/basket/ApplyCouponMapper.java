package com.garrevio.whitelabel.logic.usecases.basket;

import rx.functions.Func1;

/**
 * Passes its argument to UCBasketApplyCoupon.handleResponse. Anything other than an
 * UCBasketApplyCoupon.Response throws ClassCastException.
 */
final class ApplyCouponMapper implements Func1 {

    public static Func1 of(final UCBasketApplyCoupon coupon) {
        return new ApplyCouponMapper(coupon);
    }

    private ApplyCouponMapper(UCBasketApplyCoupon coupon) { this.coupon = coupon; }

    private final UCBasketApplyCoupon coupon;

    @Override
    public Object call(Object o) { return coupon.handleResponse((UCBasketApplyCoupon.Response) o); }

}
