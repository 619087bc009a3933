/*
 * Wraps a UCBasketApplyCoupon as an RxJava Func1 that hands each emitted value to the use case's
 * handleResponse.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import rx.functions.Func1;

final class ApplyCouponMapper implements Func1 {

    public static Func1 of(final UCBasketApplyCoupon useCase) {
        return new ApplyCouponMapper(useCase);
    }

    private ApplyCouponMapper(UCBasketApplyCoupon useCase) { this.useCase = useCase; }

    private final UCBasketApplyCoupon useCase;

    /**
     * Throws ClassCastException for any value that is not a Response.
     */
    @Override
    public Object call(Object o) { return useCase.handleResponse((UCBasketApplyCoupon.Response) o); }

}
