/*
 * Adapts an untyped RxJava Action1 to StartActivity.onNetworkChanged, passing the NetworkInfo
 * captured by create first and the emitted value second.
 */
package com.garrevio.whitelabel.activities;

import android.net.NetworkInfo;

final class StartActivityNetworkStateAction implements rx.functions.Action1 {
    private final StartActivity activity;
    private final NetworkInfo networkInfo;

    private StartActivityNetworkStateAction(StartActivity activity, NetworkInfo networkInfo) {
        this.activity = activity;
        this.networkInfo = networkInfo;
    }

    public static rx.functions.Action1 create(StartActivity activity, NetworkInfo networkInfo) {
        return new StartActivityNetworkStateAction(activity, networkInfo);
    }

    @Override
    public void call(Object newNetworkInfo) {
        // The raw Action1 receives Object, so anything other than a NetworkInfo throws
        // ClassCastException here; a null emission passes through as null.
        activity.onNetworkChanged(networkInfo, (NetworkInfo) newNetworkInfo);
    }
}
