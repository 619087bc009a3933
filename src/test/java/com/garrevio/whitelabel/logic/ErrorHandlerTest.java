/*
 * Checks which dialog ErrorHandler opens for each kind of failure, and that it calls its finish
 * callback every time. Each case builds a new handler on the app component's activity provider,
 * calls it with the failure, idles the main looper and compares the number of shown dialogs before
 * and after; when a new dialog has appeared, its title is read.
 */
package com.garrevio.whitelabel.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.afollestad.materialdialogs.MaterialDialog;
import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.activities.BaseActivity;
import com.garrevio.whitelabel.di.AppComponentImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

/** ErrorHandler picks the dialog by failure type, on the resumed screen, and always runs onFinished. */
@RunWith(RobolectricTestRunner.class)
public class ErrorHandlerTest {
    private BaseActivity activity;
    /**
     * Incremented by the handler's callback, once for each titleShownFor call; the tests check the
     * totals.
     */
    private int finished;

    @Before
    public void resumeScreen() {
        // setup() takes the activity through to resumed, so the provider has a screen to show
        // dialogs on.
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    @Test
    public void eachFailureTypeShowsItsDialogAndFinishes() {
        assertEquals(s(R.string.error_network_title), titleShownFor(new NoNetworkException(), true));
        HttpException http = new HttpException(Response.error(500, ResponseBody.create(null, "")));
        assertEquals(s(R.string.error_server), titleShownFor(http, true));
        LogicException own = new LogicException("own", R.string.error_network_startup, R.string.error_unknown_body);
        assertEquals(s(R.string.error_network_startup), titleShownFor(own, true));
        // A LogicException with a null body opens no dialog, yet it still counts as finished.
        assertNull(titleShownFor(new LogicException("log only", R.string.error_server, null), true));
        assertEquals(s(R.string.error_unknown), titleShownFor(new IllegalStateException(), true));
        // Five failures give five callbacks, including the one that showed no dialog.
        assertEquals(5, finished);
    }

    @Test
    public void noDialogWhenErrorsAreHidden() {
        assertNull(titleShownFor(new NoNetworkException(), false));
        assertNull(titleShownFor(new IllegalStateException(), false));
        // With errors hidden nothing is shown, but the callback still runs for both failures.
        assertEquals(2, finished);
    }

    /** The title of the dialog the handler opened on the screen, or null when it opened none. */
    private String titleShownFor(Throwable failure, boolean showErrors) {
        int before = ShadowDialog.getShownDialogs().size();
        new ErrorHandler(AppComponentImpl.get().activityProvider(), showErrors, () -> finished++).call(failure);
        shadowOf(Looper.getMainLooper()).idle();
        // Counts are compared instead of checking the latest dialog, because a dialog from an
        // earlier case stays in the shown list.
        if (ShadowDialog.getShownDialogs().size() == before) return null;
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        return dialog.getTitleView().getText().toString();
    }

    private String s(int id) {
        return activity.getString(id);
    }
}
