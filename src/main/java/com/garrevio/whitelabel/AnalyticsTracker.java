/*
 * Turns screen views and events into Timber debug lines. Every trackEvent overload narrows to the
 * four-part category/action/label/value form, and that form and trackScreen both end in record, so
 * the log format changes in one place.
 */
package com.garrevio.whitelabel;

import timber.log.Timber;

/**
 * Logs screens and events as "screen: name" and "category/action/label/value" entries. No
 * analytics service is in the build.
 */
public final class AnalyticsTracker {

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
        // String concatenation prints absent parts as "null", so trackAction("buy") logs
        // app_action/buy/null/null.
        record(category + "/" + action + "/" + label + "/" + value);
    }

    private void record(String entry) {
        Timber.d("analytics %s", entry);
    }
}
