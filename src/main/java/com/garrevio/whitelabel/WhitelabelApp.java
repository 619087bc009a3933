/*
 * Sets up process-wide services once per process. The static startupTimingId starts a TimingLog
 * timer when the class is initialised, which happens before onCreate runs.
 */
package com.garrevio.whitelabel;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.facebook.FacebookSdk;
import com.garrevio.whitelabel.di.AppComponentImpl;
import com.garrevio.whitelabel.helpers.TimingLog;

import timber.log.Timber;

/**
 * The application: builds the component, registers its activity lifecycle tracker, starts logging
 * and the Facebook SDK, and listens for connectivity changes.
 */
public class WhitelabelApp extends Application {
    public static final int startupTimingId = TimingLog.start();

    @Override
    public void onCreate() {
        super.onCreate();
        // The component must exist before the next line asks it for the lifecycle manager, and
        // before any NetworkStateReceiver broadcast injects from it.
        AppComponentImpl.create(this);
        registerActivityLifecycleCallbacks(AppComponentImpl.get().activityLifecycleManager());
        Timber.plant(new Timber.DebugTree());
        FacebookSdk.sdkInitialize(this);
        registerReceiver(new NetworkStateReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
