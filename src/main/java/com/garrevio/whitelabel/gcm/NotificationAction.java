/*
 * Rx action that holds one push message text; when it receives an activity, it shows that text in
 * a titled dialog whose OK button dismisses it.
 */
package com.garrevio.whitelabel.gcm;

import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.activities.BaseActivity;
import com.garrevio.whitelabel.views.DialogFactory;

import rx.functions.Action1;

final class NotificationAction implements Action1 {

    private final String message;

    private NotificationAction(String message) {
        this.message = message;
    }

    public static Action1 create(String message) {
        return new NotificationAction(message);
    }

    @Override
    public void call(Object o) {
        // The received value is cast to BaseActivity, so this action must only be subscribed to
        // sources that emit BaseActivity instances.
        DialogFactory
                .createBuilder((BaseActivity) o)
                .title(R.string.notification_title)
                .content(message)
                .positiveText(R.string.ok)
                .onPositive(DismissDialogCallback.getInstance())
                .show();
    }
}
