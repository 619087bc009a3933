/*
 * Three report overloads forward to Timber. The throwable forms log at error level and the
 * message-only form at warning level; args fill the message's format placeholders.
 */
package logging.errors;

import timber.log.Timber;

/** Reports unexpected states and failures to the log; there is no crash service in the build. */
public final class CrashReporter {
    private CrashReporter() {
    }

    public static void report(Throwable throwable) {
        // A fixed message, so the throwable itself carries the detail.
        Timber.e(throwable, "reported");
    }

    public static void report(Throwable throwable, String message, Object... args) {
        Timber.e(throwable, message, args);
    }

    public static void report(String message, Object... args) {
        Timber.w(message, args);
    }
}
