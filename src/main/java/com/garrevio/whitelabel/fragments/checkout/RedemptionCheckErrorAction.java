/*
 * Wraps OrderTimeFragment.dismissOrderProgress as a no-argument RxJava Action0, bound through
 * create to one fragment.
 */
package com.garrevio.whitelabel.fragments.checkout;

/**
 * Parameterless callback whose only effect is dismissOrderProgress on the fragment passed to
 * create.
 */
final class RedemptionCheckErrorAction implements rx.functions.Action0 {
    private final OrderTimeFragment fragment;

    private RedemptionCheckErrorAction(OrderTimeFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action0 create(OrderTimeFragment fragment) {
        return new RedemptionCheckErrorAction(fragment);
    }

    @Override
    public void call() {
        // No error details reach the fragment. Only this one method runs.
        this.fragment.dismissOrderProgress();
    }
}
