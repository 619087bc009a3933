/*
 * On each connectivity broadcast, fills its two public fields from the app component and then
 * pushes the active network into AppContext; that network may be null when none is connected.
 */
package com.garrevio.whitelabel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.garrevio.whitelabel.di.AppComponentImpl;

/**
 * Hands every connectivity change to AppContext. WhitelabelApp registers it for
 * CONNECTIVITY_ACTION.
 */
public final class NetworkStateReceiver extends BroadcastReceiver {
    public AppContext appContext;
    public ConnectivityManager connectivityManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Both fields stay null until this call fills them, so it must come before the next line.
        AppComponentImpl.get().inject(this);
        appContext.setActiveNetwork(connectivityManager.getActiveNetworkInfo());
    }
}
