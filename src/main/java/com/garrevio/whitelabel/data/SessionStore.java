/*
 * Holds the session values. The token is saved in SharedPreferences, while the submission id and
 * verified age live only in memory and start at 0 again after a restart.
 */
package com.garrevio.whitelabel.data;

import android.content.SharedPreferences;

/**
 * The server session: its token (kept in preferences, so a restart resumes the session), the
 * submission id the server hands out with it, and the age the user has confirmed.
 */
public final class SessionStore {
    private static final String KEY_TOKEN = "sessionToken";
    private final SharedPreferences preferences;
    /**
     * volatile so a value set on one thread is seen by reads on others; there is no locking around
     * read-then-write sequences.
     */
    private volatile int submissionId;
    public volatile int verifiedAge;

    public SessionStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public String getSessionToken() {
        return preferences.getString(KEY_TOKEN, "");
    }

    public void setSessionToken(String sessionToken) {
        // apply writes to disk in the background; reads through the same preferences object see
        // the new token at once.
        preferences.edit().putString(KEY_TOKEN, sessionToken).apply();
    }

    public int getSubmissionId() {
        return submissionId;
    }

    public void setSubmissionId(int submissionId) {
        this.submissionId = submissionId;
    }
}
