/*
 * Rx Action0 that keeps a StartActivity and calls its hideProgressAfterLookup on every invocation,
 * so a lookup chain can take its progress down when it ends.
 */
package com.garrevio.whitelabel.activities;

final class StartActivityHideProgressAfterLookupAction implements rx.functions.Action0 {
    private final StartActivity activity;

    private StartActivityHideProgressAfterLookupAction(StartActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action0 create(StartActivity activity) {
        return new StartActivityHideProgressAfterLookupAction(activity);
    }

    @Override
    public void call() {
        activity.hideProgressAfterLookup();
    }
}
