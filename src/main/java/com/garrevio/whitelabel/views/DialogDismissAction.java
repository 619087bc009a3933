/*
 * Stateless singleton button callback that only dismisses the dialog it was clicked in.
 * DialogFactory.createDialog falls back to it when no positive callback is given.
 */
package com.garrevio.whitelabel.views;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class DialogDismissAction implements MaterialDialog.SingleButtonCallback {

    private static final DialogDismissAction INSTANCE = new DialogDismissAction();

    private DialogDismissAction() {}

    public static MaterialDialog.SingleButtonCallback getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
    }
}
