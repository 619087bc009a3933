package com.garrevio.whitelabel.activities;

final class StartActivityFirstAction implements rx.functions.Action0 {
    private final StartActivity activity;

    private StartActivityFirstAction(StartActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action0 create(StartActivity activity) {
        return new StartActivityFirstAction(activity);
    }

    @Override
    public void call() {
        activity.hideProgressAfterLookup();
    }
}
