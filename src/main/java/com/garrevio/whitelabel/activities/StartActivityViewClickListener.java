/*
 * Routes a click on any view it is attached to into StartActivity.onProceedToMenu with that view,
 * holding no state beyond the activity.
 */
package com.garrevio.whitelabel.activities;

import android.view.View;

final class StartActivityViewClickListener implements View.OnClickListener {
    private final StartActivity activity;

    private StartActivityViewClickListener(StartActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(StartActivity activity) {
        return new StartActivityViewClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onProceedToMenu(v);
    }
}
