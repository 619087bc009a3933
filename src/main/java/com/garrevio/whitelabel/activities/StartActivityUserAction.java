package com.garrevio.whitelabel.activities;

import com.garrevio.whitelabel.logic.usecases.user.StoreSelectionUseCase;

final class StartActivityUserAction implements rx.b.b_2 {
    private final StartActivity activity;

    private StartActivityUserAction(StartActivity activity) {
        this.activity = activity;
    }

    public static rx.b.b_2 create(StartActivity activity) {
        return new StartActivityUserAction(activity);
    }

    @Override
    public void call(Object db_restored) {
        activity.onSessionLoaded((StoreSelectionUseCase.StoreSelectionResult) db_restored);
    }
}
