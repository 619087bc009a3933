/*
 * Counts started activities through onActivityStarted and onActivityStopped. When the count drops
 * to zero it sets a flag that stays set until consumeReturnFromBackground reads and clears it, so
 * the next screen to resume learns the app had gone to the background. The other callbacks do
 * nothing.
 */
package com.garrevio.whitelabel.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells whether the app came back from the background (no activity of it started in between), so
 * MainActivity can refresh the profile and location when it resumes. WhitelabelApp registers it.
 */
public class ActivityLifecycleManager implements Application.ActivityLifecycleCallbacks {
    /**
     * Started minus stopped activities; it reaches 0 only when no activity of the app is started.
     */
    private int startedActivities;
    /**
     * Set on going to the background and only cleared by consumeReturnFromBackground.
     */
    private boolean returnedFromBackground;

    /** True once after each return from the background; reading it clears it. */
    public boolean consumeReturnFromBackground() {
        final boolean returned = returnedFromBackground;
        returnedFromBackground = false;
        return returned;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Pre-decrement, so the flag is set on the stop that takes the count from 1 to 0 and not
        // on earlier stops.
        if (--startedActivities == 0) {
            returnedFromBackground = true;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
