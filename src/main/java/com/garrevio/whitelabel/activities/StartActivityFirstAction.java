package com.garrevio.whitelabel.activities;

final class StartActivityFirstAction implements rx.b.a_2 {
    private final StartActivity activity;

    private StartActivityFirstAction(StartActivity activity) {
        this.activity = activity;
    }

    public static rx.b.a_2 create(StartActivity activity) {
        return new StartActivityFirstAction(activity);
    }

    @Override
    public void a() {
        activity.hideProgressAfterLookup();
    }
}
