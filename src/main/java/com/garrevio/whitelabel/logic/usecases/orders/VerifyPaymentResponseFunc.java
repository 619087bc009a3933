/*
 * Map step that forwards each verify-payment reply to UCOrderVerifyPayment.onVerifyPaymentResponse
 * and emits its return value.
 */
package com.garrevio.whitelabel.logic.usecases.orders;

import rx.functions.Func1;

final class VerifyPaymentResponseFunc implements Func1 {
    private final UCOrderVerifyPayment verifyPayment;

    private VerifyPaymentResponseFunc(UCOrderVerifyPayment verifyPayment) {
        this.verifyPayment = verifyPayment;
    }

    public static Func1 create(UCOrderVerifyPayment verifyPayment) {
        return new VerifyPaymentResponseFunc(verifyPayment);
    }

    @Override
    public Object call(Object o) {
        // Raw Func1: a value that is not a UCOrderVerifyPayment.Response fails this cast with
        // ClassCastException.
        return verifyPayment.onVerifyPaymentResponse((UCOrderVerifyPayment.Response)o);
    }
}
