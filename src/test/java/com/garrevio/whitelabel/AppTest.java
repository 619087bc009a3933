/*
 * Base class for Robolectric UI tests. One shared BackendStub is started lazily on the port of the
 * app's bootstrap URL and reset before each test. Helpers then launch StartActivity, search a
 * postcode, move on to MainActivity and press views. Every helper idles the main looper after
 * acting so that posted work runs, and waitFor repeats that with short real sleeps because replies
 * arrive on other threads. openMain chains launch, searchPostcode and startNext in the order a
 * user would.
 */
package com.garrevio.whitelabel;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garrevio.backendstub.BackendStub;
import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.activities.MainActivity;
import com.garrevio.whitelabel.activities.StartActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * Drives the app as a user would, from its launcher, against the backend stand-in (which listens
 * where the app's bootstrap setting points). Background calls finish on their own threads; the
 * main looper is idled until the screen shows what a step waits for.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static BackendStub backend;

    /** The backend stand-in, started once for the whole test run on the port the app's setting names. */
    public static synchronized BackendStub backend() throws Exception {
        // synchronized together with the null check makes the start happen once even across
        // threads.
        if (backend == null) {
            final String url = RuntimeEnvironment.getApplication().getString(R.string.api_bootstrap_url);
            backend = BackendStub.start(android.net.Uri.parse(url).getPort());
        }
        return backend;
    }

    /** Each test starts from the stand-in's data as loaded. */
    @Before
    public void startBackend() throws Exception {
        backend().reset();
    }

    /** Starts the launcher activity as the system would and waits for the start screen. */
    protected StartActivity launch() {
        final Application app = RuntimeEnvironment.getApplication();
        final Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() drives the activity through create, start and resume to visible, as a real
        // launch would.
        final StartActivity activity = Robolectric.buildActivity(StartActivity.class, intent).setup().get();
        // The start screen counts as ready once the postcode field exists and the progress overlay
        // is no longer visible.
        waitFor(() -> activity.findViewById(R.id.postcodeInput) != null
                && activity.findViewById(R.id.progressBarContainer).getVisibility() != View.VISIBLE);
        return activity;
    }

    /** Searches a postcode on the start screen and waits for the availability card. */
    protected void searchPostcode(StartActivity activity, String postcode) {
        type(activity, R.id.postcodeInput, postcode);
        click(activity, R.id.btnSearch);
        // The proceed button shows only after the availability reply, so its visibility marks the
        // end of the search.
        waitFor(() -> activity.findViewById(R.id.proceedToMenuButton).getVisibility() == View.VISIBLE);
    }

    /** From launch to the main screen: postcode search, then Place your order. */
    protected MainActivity openMain(String postcode) {
        final StartActivity start = launch();
        searchPostcode(start, postcode);
        click(start, R.id.proceedToMenuButton);
        // The cast assumes the button started MainActivity; any other activity throws
        // ClassCastException.
        return (MainActivity) startNext(start);
    }

    /** Starts the activity that the given one asked to start, as the system would. */
    protected Activity startNext(Activity from) {
        // Robolectric records start requests instead of carrying them out; this takes the next one
        // off that record.
        final Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            // fail throws, so the code below never sees a null intent.
            fail("no activity was started");
        }
        try {
            @SuppressWarnings("unchecked")
            final Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            final Activity activity = Robolectric.buildActivity(type, next).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        idle();
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, for at most 10 seconds. */
    protected static void waitFor(BooleanSupplier condition) {
        // A wall-clock deadline; at about 20 ms per round that allows roughly 500 checks.
        final long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // A real sleep gives background threads time to post their results to the main
                // looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Reached only when the condition never held before the deadline.
        fail("timed out waiting");
    }
}
