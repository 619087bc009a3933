/*
 * Receives GCM push messages and shows their text to the user. Each message goes to the activity
 * tracker's getActivity() through NotificationAction, which shows it as a dialog. When no activity
 * is current, a system notification is also posted; otherwise the user's orders are refreshed.
 * Orders are refreshed only when the session has credentials, and on the notification path only
 * when all three startup flags are set. Injection happens in the constructor, so the fields are
 * set before any message is handled; the session and the use case are lazy and are created on
 * first use.
 */
package com.garrevio.whitelabel.gcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.google.android.gms.gcm.GcmListenerService;
import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.activities.ActivityFlags;
import com.garrevio.whitelabel.activities.BaseActivity;
import com.garrevio.whitelabel.activities.MainActivity;
import com.garrevio.whitelabel.activities.StartActivity;
import com.garrevio.whitelabel.core.ActivityProvider;
import com.garrevio.whitelabel.model.delivery.CheckoutDetails;
import com.garrevio.whitelabel.di.AppComponentImpl;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersGet;
import com.garrevio.whitelabel.views.ViewUtils;

import javax.inject.Inject;

import dagger.Lazy;

public final class MyGcmListenerService extends GcmListenerService {

    @Inject
    ActivityProvider<BaseActivity> activityTracker;
    @Inject
    Lazy<CheckoutDetails> session;
    @Inject
    Lazy<UCMyOrdersGet> myOrdersUseCase;

    public MyGcmListenerService() {
        super();
        AppComponentImpl.get().inject(this);
    }

    @Override
    public void onMessageReceived(String from, Bundle data) {
        // The text is read from the "text" key; if the key is absent, message is null and is
        // passed on unchanged to the dialog and the notification.
        final String message = data.getString("text");
        // A null current activity counts as the app not being visible, and it decides both the log
        // line and the notification-or-refresh branch below.
        BaseActivity activity = activityTracker.getCurrentActivity();

        timber.log.Timber.d("From: %s", from);
        timber.log.Timber.d("Message: %s", message);

        if (activity != null) {
            timber.log.Timber.d("app is visible, no notification will be shown");
        } else {
            timber.log.Timber.d("app is not visible, notification will be shown");
        }

        // show the message in a dialog on the current activity
        activityTracker.getActivity().subscribe(NotificationAction.create(message));

        // Show a notification only if no activity is visible.
        if (activity == null) {
            // No visible activity, so post a system notification; that path may also refresh
            // orders.
            showNotification(message);
        } else {
            refreshOrders();
        }
    }

    /**
     * session.get() creates the lazy session on its first call and returns the same instance on
     * later calls.
     */
    private void refreshOrders() {
        // Check if the user is logged in. If so, fetch new orders!
        if (session.get().hasCredentials()) {
            // The emitted value is discarded through the shared no-op action.
            myOrdersUseCase.get().buildResult(null).subscribe(BooleanNoopAction.getInstance(), false, null);
        }
    }

    private void showNotification(String message) {
        Intent startActivityIntent;

        // When all three startup flags are set, a tap opens MainActivity and orders are refreshed
        // now; otherwise a tap opens StartActivity and no refresh happens here.
        if (ActivityFlags.businessProfileLoaded && ActivityFlags.appStyleLoaded && ActivityFlags.sessionRestored) {
            startActivityIntent = new Intent(this, MainActivity.class);
            refreshOrders();
        } else {
            startActivityIntent = new Intent(this, StartActivity.class);
        }

        // ACTION_MAIN with CATEGORY_LAUNCHER makes the intent match a launcher start of the target
        // activity.
        startActivityIntent.setAction(Intent.ACTION_MAIN);
        startActivityIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        // FLAG_ONE_SHOT allows the pending intent to be sent only once; request code 0 is the same
        // for every notification.
        PendingIntent pendingIntent = PendingIntent
                .getActivity(this, 0, startActivityIntent, PendingIntent.FLAG_ONE_SHOT);

        NotificationManager notificationManager =
                (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // Color.RED is the fallback passed to getColor.
        int color = ViewUtils.getColor(getResources()
                .getInteger(R.integer.color_base_lighter), Color.RED);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_notification)
                .setColor(color)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(defaultSoundUri).setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(message))
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent);

        // The fixed ID 0 makes each new message replace any earlier notification from this service
        // instead of stacking.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }
}
