package com.garrevio.whitelabel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

/**
 * Records screens and events as "screen: name" and "category/action/label/value" entries and
 * logs them. No analytics service is in the build, so the record stays in the app.
 */
public final class AnalyticsTracker {
    private final List<String> entries = Collections.synchronizedList(new ArrayList<String>());

    public void trackScreen(String name) {
        record("screen: " + name);
    }

    public void trackAction(String action) {
        trackEvent("app_action", action, null, null);
    }

    public void trackEvent(String name) {
        trackEvent(name, (Integer) null);
    }

    public void trackEvent(String name, Integer value) {
        trackEvent("app_event", name, null, value == null ? null : value.longValue());
    }

    public void trackEvent(String category, String action, String label, Long value) {
        record(category + "/" + action + "/" + label + "/" + value);
    }

    public List<String> getEntries() {
        return new ArrayList<>(entries);
    }

    private void record(String entry) {
        entries.add(entry);
        Timber.d("analytics %s", entry);
    }
}
