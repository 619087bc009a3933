/*
 * Shares one current activity through a BehaviorSubject: register publishes an activity,
 * unregister clears it, and getActivity replays the latest value to subscribers that arrive later.
 */
package com.garrevio.whitelabel.core;

import android.app.Activity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;

/**
 * Tracks the resumed activity. getActivity() emits it on the main thread, or waits for the next
 * one to resume, then completes; use cases and services show their dialogs through it.
 */
public final class ActivityProvider<T extends Activity> {
    private final BehaviorSubject<T> resumed = BehaviorSubject.create();

    public synchronized void register(T activity) {
        resumed.onNext(activity);
    }

    public synchronized void unregister(T activity) {
        // Clears the value only while the leaving activity is still the current one, so a late
        // unregister from an older activity cannot wipe a newer registration.
        if (resumed.getValue() == activity) {
            resumed.onNext(null);
        }
    }

    public T getCurrentActivity() {
        return resumed.getValue();
    }

    public Observable<T> getActivity() {
        // The null that unregister publishes is filtered out, and so is a finishing activity, so a
        // subscriber waits for the next registration; take(1) then completes it after that one.
        return resumed.observeOn(AndroidSchedulers.mainThread())
                .filter(activity -> activity != null && !activity.isFinishing())
                .take(1);
    }
}
