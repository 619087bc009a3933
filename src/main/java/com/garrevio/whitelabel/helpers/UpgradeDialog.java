/*
 * show first clears the activity's progress message, then builds the dialog only when an upgrade
 * is required. The positive button reaches openStorePage through MaterialDialogCallback, and
 * cancelling reaches closeScreen through DialogCancelListener. The store address comes from the
 * business profile, or else is built from the package name.
 */
package com.garrevio.whitelabel.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.activities.BaseActivity;
import com.garrevio.whitelabel.di.AppComponentImpl;
import com.garrevio.whitelabel.views.DialogFactory;

/**
 * The forced-upgrade dialog. When the server asks for a newer app, show() hides the progress
 * dialog and asks the user to update: the button opens the app store page, cancelling closes the
 * screen.
 */
public final class UpgradeDialog {
    private UpgradeDialog() {
    }

    public static void show(BaseActivity activity, boolean upgradeRequired) {
        // Runs even when upgradeRequired is false, so a false flag still ends the waiting state
        // without showing anything.
        activity.setProgressMessage(null);
        if (upgradeRequired) {
            DialogFactory.createBuilder(activity)
                    .title(R.string.upgrade_required_title)
                    .content(R.string.upgrade_required_body)
                    .positiveText(R.string.upgrade_required_update)
                    .onPositive(MaterialDialogCallback.create(activity))
                    .cancelListener(DialogCancelListener.create(activity))
                    .show();
        }
    }

    /**
     * Dismisses the dialog before leaving the app, so it is not left open behind the store page.
     */
    static void openStorePage(Context context, MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
        String storeUrl = AppComponentImpl.get().businessProfile().androidAppStoreUrl;
        if (storeUrl == null) {
            // The profile is never read when its own reply asks for the upgrade: this app's store page.
            storeUrl = "market://details?id=" + context.getPackageName();
        }
        // The profile's address or the market URL is opened with ACTION_VIEW, so the system picks
        // the app that handles that scheme.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl)));
    }

    /**
     * A context that is not an Activity leaves everything as it is; the dialog argument is not
     * used.
     */
    static void closeScreen(Context context, DialogInterface dialog) {
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
