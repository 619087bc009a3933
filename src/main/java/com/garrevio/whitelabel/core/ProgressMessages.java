/*
 * Keeps the open messages keyed by tag in insertion order and republishes the newest one after
 * every change, so the shown text always follows the most recently opened tag.
 */
package com.garrevio.whitelabel.core;

import android.content.Context;

import java.util.LinkedHashMap;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * Progress messages by tag. While any tag is open the resumed BaseActivity shows the newest open
 * message in its progress dialog; observeMessage() emits that message, or null once every tag is
 * hidden.
 */
public final class ProgressMessages {
    private final Context context;
    private final LinkedHashMap<String, String> messages = new LinkedHashMap<>();
    private final BehaviorSubject<String> current = BehaviorSubject.create((String) null);

    public ProgressMessages(Context context) {
        this.context = context;
    }

    public synchronized void showProgress(int messageId, String tag) {
        // Removing first moves a reopened tag to the end. A plain put on an existing key keeps
        // that key's old place in a LinkedHashMap, so the tag would not count as newest.
        messages.remove(tag);
        messages.put(tag, context.getString(messageId));
        publish();
    }

    public synchronized void hideProgress(String tag) {
        // Hiding a tag that is not open changes nothing and publishes nothing.
        if (messages.remove(tag) != null) {
            publish();
        }
    }

    public Observable<String> observeMessage() {
        // Consecutive equal values are dropped, so reopening a tag with the same text emits
        // nothing new.
        return current.distinctUntilChanged();
    }

    public String getMessage() {
        return current.getValue();
    }

    private void publish() {
        String newest = null;
        // Walks to the last entry because LinkedHashMap gives no direct access to it; an empty map
        // leaves null. Example: show A, show B, hide B publishes A.
        for (String message : messages.values()) {
            newest = message;
        }
        current.onNext(newest);
    }
}
