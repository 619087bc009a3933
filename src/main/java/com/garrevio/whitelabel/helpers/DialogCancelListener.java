package com.garrevio.whitelabel.helpers;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Routes a dialog cancel to UpgradeDialog.closeScreen, along with the context captured at creation.
 */
final class DialogCancelListener implements DialogInterface.OnCancelListener {
    private final Context context;
    
    private DialogCancelListener(Context context) {
        this.context = context;
    }
    
    /**
     * The constructor is private, so instances are made only through this factory.
     */
    public static DialogInterface.OnCancelListener create(Context context) {
        return new DialogCancelListener(context);
    }
    
    @Override
    public void onCancel(DialogInterface dialog) {
        UpgradeDialog.closeScreen(context, dialog);
    }
}
