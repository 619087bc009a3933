/*
 * Rx Action0 that keeps a StartActivity and calls its hideProgressAfterFailure each time the chain
 * invokes it, for example as an error or completion step.
 */
package com.garrevio.whitelabel.activities;

final class StartActivityHideProgressAfterFailureAction implements rx.functions.Action0 {
    private final StartActivity activity;

    private StartActivityHideProgressAfterFailureAction(StartActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action0 create(StartActivity activity) {
        return new StartActivityHideProgressAfterFailureAction(activity);
    }

    @Override
    public void call() {
        activity.hideProgressAfterFailure();
    }
}
