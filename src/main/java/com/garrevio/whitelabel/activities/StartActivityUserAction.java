/*
 * Forwards each value emitted to this raw Action1 to StartActivity.onSessionLoaded after casting
 * it to StoreSelectionUseCase.StoreSelectionResult.
 */
package com.garrevio.whitelabel.activities;

import com.garrevio.whitelabel.logic.usecases.user.StoreSelectionUseCase;

final class StartActivityUserAction implements rx.functions.Action1 {
    private final StartActivity activity;

    private StartActivityUserAction(StartActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(StartActivity activity) {
        return new StartActivityUserAction(activity);
    }

    @Override
    public void call(Object result) {
        // Any other emitted type fails the cast with ClassCastException before the activity is
        // called.
        activity.onSessionLoaded((StoreSelectionUseCase.StoreSelectionResult) result);
    }
}
