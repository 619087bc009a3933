/*
 * Drives the push flow from a real app launch: each test starts the start screen through the
 * AppTest helpers and waits on the backend stub, or on component objects read by reflection,
 * before it feeds a token refresh or a message to the listener code. Startup progress is kept in
 * static flags shared across tests, so @Before clears them. @After waits until the startup chain
 * has loaded the gallery, so late callbacks can't set those flags in the next test, and it puts
 * Play Services availability back to SUCCESS. Messages are delivered by building the listener
 * service with Robolectric, calling onMessageReceived and idling the looper so that dialogs and
 * notifications appear.
 */
package com.garrevio.whitelabel.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import androidx.test.platform.app.InstrumentationRegistry;

import com.afollestad.materialdialogs.MaterialDialog;
import com.garrevio.backendstub.BackendStub;
import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.AppTest;
import com.garrevio.whitelabel.activities.ActivityFlags;
import com.garrevio.whitelabel.activities.MainActivity;
import com.garrevio.whitelabel.activities.StartActivity;
import com.garrevio.whitelabel.di.AppComponentImpl;
import com.garrevio.whitelabel.model.delivery.CheckoutDetails;
import com.garrevio.whitelabel.model.gallery.GalleryCategoryCache;
import com.garrevio.whitelabel.model.orders.PastOrdersSubject;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.iid.InstanceID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Push registration (N1), push messages (N2) and missing Play Services (N3), from the app's start. */
public class PushJobsTest extends AppTest {
    /**
     * The tests read tokens with this sender ID and expect them to equal what the app sent, so
     * token equality depends on the app asking with the same ID.
     */
    private static final String SENDER = "000000000000";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Backend stub from AppTest; lastPushToken() returns the last token the app registered with
     * it.
     */
    private BackendStub backend;
    private boolean withoutPlayServices;

    @Before
    public void freshStartup() throws Exception {
        backend = backend();
        // Startup step flags are static: earlier tests in this JVM may have run the chain already.
        ActivityFlags.sessionRestored = false;
        ActivityFlags.pushRegistered = false;
        // galleryLoaded is a static field of StartActivity set through reflection, so it is
        // cleared the same way.
        ReflectionHelpers.setStaticField(StartActivity.class, "galleryLoaded", false);
    }

    @After
    public void playServicesBack() {
        // Let the startup chain end here: its late callbacks would set the static step flags in the next test.
        if (!withoutPlayServices) {
            // Blocks until the last startup step sets its flag, so that no startup callbacks are
            // left pending.
            waitFor(() -> ReflectionHelpers.<Boolean>getStaticField(StartActivity.class, "galleryLoaded"));
        }
        // Reset on every run so that a SERVICE_MISSING set by one test can't carry into the next
        // one.
        GoogleApiAvailability.setAvailabilityForTests(ConnectionResult.SUCCESS);
    }

    @Test
    public void n1StartupRegistersTheTokenAndARefreshRegistersTheNewOne() throws Exception {
        launch();
        // Same InstanceID and sender as the app uses, so this is the token the app should have
        // sent.
        final String token = InstanceID.getInstance(app).getToken(SENDER, "GCM");
        waitFor(() -> token.equals(backend.lastPushToken()));
        final GalleryCategoryCache gallery = component("galleryCategoryCache");
        waitFor(() -> gallery.categories != null); // the chain went on to its last step

        // Empties the preferences the instance ID reads from, so that both the getToken below and
        // the refresh listener read a token made after the clear.
        app.getSharedPreferences("gms.iid.stand_in", Context.MODE_PRIVATE).edit().clear().commit();
        final String refreshed = InstanceID.getInstance(app).getToken(SENDER, "GCM");
        // The refresh has to reach both the backend and CheckoutDetails; the wait checks the two
        // conditions together.
        new HungrrrInstanceIDListener().onTokenRefresh();
        final CheckoutDetails details = component("checkoutDetails");
        waitFor(() -> refreshed.equals(backend.lastPushToken()) && refreshed.equals(details.getToken()));
    }

    @Test
    public void n1WithoutASenderIdNothingIsRegisteredAndNothingBreaks() throws Exception {
        launch();
        final String before = InstanceID.getInstance(app).getToken(SENDER, "GCM");
        waitFor(() -> before.equals(backend.lastPushToken()));
        // An empty sender ID is expected to make the refresh register nothing.
        AppComponentImpl.get().businessProfile().gcmSenderId = "";
        app.getSharedPreferences("gms.iid.stand_in", Context.MODE_PRIVATE).edit().clear().commit();
        new HungrrrInstanceIDListener().onTokenRefresh();
        // When nothing is sent there is no event to wait for, so the test sleeps and then idles to
        // let any background send finish before it compares.
        Thread.sleep(500);
        idle();
        // The backend still holds the first token, which shows that the refresh sent nothing.
        assertEquals(before, backend.lastPushToken());
    }

    @Test
    public void n2MessageToAVisibleAppShowsADialogAndRefreshesALoggedInUsersOrders() {
        final CheckoutDetails user = component("checkoutDetails");
        // Credentials are stored before launch so that startup restores a logged-in session.
        user.setEmail("jane@example.com");
        user.setPassword("secret123");
        launch();
        waitFor(() -> ActivityFlags.sessionRestored); // the session (logged in as jane) is restored
        final PastOrdersSubject orders = component("pastOrdersSubject");
        // No orders are loaded yet, so a non-null array later on can only come from the push.
        assertNull(orders.orders);

        deliver("Your order is on its way");
        final MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Message", dialog.getTitleView().getText().toString());
        assertEquals("Your order is on its way", dialog.getContentView().getText().toString());
        // A visible app shows the dialog and posts no notification.
        assertEquals(0, shadowOf(notifications()).size());
        waitFor(() -> orders.orders != null && orders.orders.length > 0);
    }

    @Test
    public void n2MessageToAnAppInTheBackgroundPostsANotification() {
        final StartActivity start = launch();
        // Pausing the start screen makes the app count as in the background for the next message.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(start);
        deliver("Your order is ready");
        final Notification note = shadowOf(notifications()).getNotification(0);
        assertNotNull(note);
        assertEquals("Milano Pizza", shadowOf(note).getContentTitle().toString());
        assertEquals("Your order is ready", shadowOf(note).getContentText().toString());
        assertEquals(R.drawable.ic_notification, note.getSmallIcon().getResId());
        // The in-app dialog waits for the app to come back.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(start);
        // Idling lets the dialog that was held back show after the resume.
        idle();
        assertEquals("Your order is ready", ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
    }

    @Test
    public void notificationOpensTheMainScreenOnlyOnceTheAppHasStarted() {
        ActivityFlags.businessProfileLoaded = false; // the process was started by the push: nothing loaded yet
        deliver("Hello");
        // When the business profile is not loaded, the notification opens the start screen so that
        // startup runs first.
        assertEquals(StartActivity.class.getName(), target());

        final StartActivity start = launch();
        waitFor(() -> ActivityFlags.sessionRestored);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(start);
        deliver("Hello again");
        // Once startup has run, the same kind of notification opens MainActivity directly.
        assertEquals(MainActivity.class.getName(), target());
    }

    @Test
    public void n3MissingPlayServicesShowsTheResolutionDialogAndTheFailureAlert() {
        // GoogleApiAvailability reports this result for the rest of the test; @After restores it.
        GoogleApiAvailability.setAvailabilityForTests(ConnectionResult.SERVICE_MISSING);
        withoutPlayServices = true; // the startup chain stops at the push step
        launch();
        // The resolution dialog is a platform AlertDialog and the failure alert is a
        // MaterialDialog shown after it, so the test waits for each in turn.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        final AlertDialog resolution = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(resolution.isShowing());
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && "Google Play Services needed".equals(((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString()));
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // its OK exits the process: not pressed here
    }

    // ---- helpers ----

    private void deliver(String text) {
        // The payload carries the message under the key "text", which the service reads.
        final Bundle data = new Bundle();
        data.putString("text", text);
        // The service is built through its lifecycle by Robolectric and called directly; idle()
        // then runs whatever it posted.
        Robolectric.setupService(MyGcmListenerService.class).onMessageReceived(SENDER, data);
        idle();
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private String target() {
        // Unwraps the first notification's PendingIntent to the Intent it holds and returns the
        // class of the activity it targets.
        return shadowOf(shadowOf(notifications()).getNotification(0).contentIntent).getSavedIntent().getComponent().getClassName();
    }

    private <T> T component(String field) {
        // Reads a private field of the app component by name. The cast to T is unchecked, so the
        // caller's declared type must match the field's type.
        return ReflectionHelpers.getField(AppComponentImpl.get(), field);
    }
}
