/*
 * setActiveNetwork may be called from several threads, and the SerializedSubject wrapper hands
 * those values to observers one at a time. A subscriber that arrives before any value is set
 * receives nothing until the first one. A null value, for no active network, passes through like
 * any other value.
 */
package com.garrevio.whitelabel;

import android.net.NetworkInfo;

import rx.Observable;
import rx.Scheduler;
import rx.subjects.BehaviorSubject;
import rx.subjects.SerializedSubject;

/**
 * Holds the active network as NetworkStateReceiver and StartActivity last saw it; observers get
 * the current value and every change.
 */
public final class AppContext {
    private final SerializedSubject<NetworkInfo, NetworkInfo> activeNetwork =
            new SerializedSubject<>(BehaviorSubject.<NetworkInfo>create());

    public void setActiveNetwork(NetworkInfo networkInfo) {
        activeNetwork.onNext(networkInfo);
    }

    public Observable<NetworkInfo> observeNetworkChanges(Scheduler observeOn) {
        return activeNetwork.observeOn(observeOn);
    }
}
