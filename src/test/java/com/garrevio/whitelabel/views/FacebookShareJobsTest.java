/*
 * Checks that sharing from the start screen hands the business profile's link to the Facebook SDK,
 * and that a share is reported to the backend only when the SDK returns success. The test takes
 * the activity the SDK started, reads the link from its protocol arguments, and replies first with
 * a cancelled result and then with an OK result. Each reply is wrapped by NativeProtocol.
 */
package com.garrevio.whitelabel.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.facebook.FacebookOperationCanceledException;
import com.facebook.internal.NativeProtocol;
import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.AppTest;
import com.garrevio.whitelabel.activities.StartActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/**
 * F1: the Facebook share button on the start screen. The SDK can't show its dialog here; the test
 * reads what the app handed it from the activity the SDK starts, and hands its result back as the
 * system would (the activity's onActivityResult, then the SDK's CallbackManager, then the app).
 */
public class FacebookShareJobsTest extends AppTest {

    /** The system grants the manifest's INTERNET permission at install; the SDK checks it. */
    @Before
    public void grantInternet() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
    }

    /** The link of the share the SDK was asked to show (its web dialog's parameters). */
    public static String sharedLink(Intent sdkActivity) {
        // Follows the protocol method arguments bundle to its "params" bundle and reads "link"
        // from there.
        return sdkActivity.getBundleExtra(NativeProtocol.EXTRA_PROTOCOL_METHOD_ARGS).getBundle("params").getString("link");
    }

    /**
     * Wraps the checked exception of the backend call so that it can be used inside a waitFor
     * lambda.
     */
    public static int sharesNow() {
        try {
            return backend().facebookShares();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void shareFromStartScreenIsReported() throws Exception {
        final StartActivity start = launch();
        assertEquals(View.VISIBLE, start.findViewById(R.id.facebookShareButtonLayout).getVisibility());
        final FacebookShareButton button = (FacebookShareButton) start.findViewById(R.id.facebookShareButton);
        assertEquals("Sample Kitchen", button.businessProfile.facebookShareTitle);
        assertTrue(button.businessProfile.facebookShareImageUrl.endsWith("/images/share/share.png"));
        // The count is taken before any click, so both outcomes are compared against it.
        final int before = backend().facebookShares();

        click(start, R.id.facebookShareButton);
        // Two deprecation warnings from the builder show that both setters were called.
        assertTrue("title and image handed to the SDK's builder (which drops them)", ShadowLog.getLogs().stream()
                .filter(l -> l.msg.contains("ContentTitle is deprecated") || l.msg.contains("ImageUrl is deprecated")).count() == 2);
        final ShadowActivity.IntentForResult cancelled = shadowOf(start).getNextStartedActivityForResult();
        assertEquals("https://example.com/kitchen", sharedLink(cancelled.intent));
        shadowOf(start).receiveResult(cancelled.intent, Activity.RESULT_CANCELED,
                NativeProtocol.createProtocolResultIntent(cancelled.intent, null, new FacebookOperationCanceledException()));
        idle();
        // A cancelled share reports nothing.
        assertEquals(before, backend().facebookShares());

        click(start, R.id.facebookShareButton);
        final ShadowActivity.IntentForResult shared = shadowOf(start).getNextStartedActivityForResult();
        shadowOf(start).receiveResult(shared.intent, Activity.RESULT_OK,
                NativeProtocol.createProtocolResultIntent(shared.intent, new android.os.Bundle(), null));
        // The report is sent asynchronously, so the count is polled rather than read once.
        waitFor(() -> sharesNow() == before + 1);
    }
}
