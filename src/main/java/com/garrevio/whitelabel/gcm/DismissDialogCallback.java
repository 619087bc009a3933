/*
 * Shared stateless dialog button callback that dismisses whatever dialog it is attached to;
 * NotificationAction attaches it to the positive button of the push message dialog.
 */
package com.garrevio.whitelabel.gcm;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class DismissDialogCallback implements MaterialDialog.SingleButtonCallback {

    private static final DismissDialogCallback instance = new DismissDialogCallback();

    private DismissDialogCallback() {
    }

    public static MaterialDialog.SingleButtonCallback getInstance() {
        return instance;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        // Dismisses no matter which button triggered the callback.
        dialog.dismiss();
    }
}
