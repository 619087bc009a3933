/*
 * Turns a MaterialDialog button click into a static UpgradeDialog.openStorePage call. The factory
 * returns it typed only as the library callback interface, so callers never depend on this class.
 * The context it keeps lives as long as the dialog holds the callback.
 */
package com.garrevio.whitelabel.helpers;

import android.content.Context;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Passes the dialog and button to UpgradeDialog.openStorePage, along with the context captured at
 * creation.
 */
final class MaterialDialogCallback implements MaterialDialog.SingleButtonCallback {
    private final Context context;
    
    private MaterialDialogCallback(Context context) {
        this.context = context;
    }
    
    public static MaterialDialog.SingleButtonCallback create(Context context) {
        return new MaterialDialogCallback(context);
    }
    
    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        UpgradeDialog.openStorePage(context, dialog, which);
    }
}
