/*
 * Forwards every editor action from a TextView to StartActivity.onPostcodeEditorAction and returns
 * its boolean unchanged, which TextView reads as whether the action was consumed.
 */
package com.garrevio.whitelabel.activities;

import android.view.KeyEvent;
import android.widget.TextView;

final class StartActivityEditorActionListener implements TextView.OnEditorActionListener {
    private final StartActivity activity;

    private StartActivityEditorActionListener(StartActivity activity) {
        this.activity = activity;
    }

    public static TextView.OnEditorActionListener create(StartActivity activity) {
        return new StartActivityEditorActionListener(activity);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // event is null when the action did not come from a key press, so the activity must allow
        // for that.
        return activity.onPostcodeEditorAction(v, actionId, event);
    }
}
