package com.garrevio.whitelabel.helpers;

import android.content.Context;

import com.afollestad.materialdialogs.b_2;
import com.afollestad.materialdialogs.f;

/**
 * Passes the dialog and button to ProgressDialogs.show, along with the context captured at
 * creation.
 */
final class MaterialDialogCallback implements f.j {
    private final Context context;
    
    private MaterialDialogCallback(Context context) {
        this.context = context;
    }
    
    /**
     * The constructor is private, so instances are made only through this factory.
     */
    public static f.j create(Context context) {
        return new MaterialDialogCallback(context);
    }
    
    @Override
    public void a(f dialog, b_2 which) {
        ProgressDialogs.show(context, dialog, which);
    }
}
