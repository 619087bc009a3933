package com.garrevio.whitelabel.activities;

final class StartActivitySecondAction implements rx.b.a_2 {
    private final StartActivity activity;

    private StartActivitySecondAction(StartActivity activity) {
        this.activity = activity;
    }

    public static rx.b.a_2 create(StartActivity activity) {
        return new StartActivitySecondAction(activity);
    }

    @Override
    public void a() {
        activity.hideProgressAfterFailure();
    }
}
