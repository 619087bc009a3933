package com.garrevio.whitelabel.activities;

final class StartActivitySecondAction implements rx.functions.Action0 {
    private final StartActivity activity;

    private StartActivitySecondAction(StartActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action0 create(StartActivity activity) {
        return new StartActivitySecondAction(activity);
    }

    @Override
    public void call() {
        activity.hideProgressAfterFailure();
    }
}
