// Stand-in for Google Play services' GoogleApiAvailability (play-services-base), which can't be had here.
// Instead of asking the Play Services app, it reports a status kept in a static field: SUCCESS unless a
// test calls setAvailabilityForTests(...). Its error dialog is a plain AlertDialog that says the
// services are missing (there is nothing to install or resolve here).
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();
    private static volatile int availability = ConnectionResult.SUCCESS;

    GoogleApiAvailability() {
    }

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    /** Test hook: the status that every availability check (and GoogleApiClient.connect) reports from now on. */
    public static void setAvailabilityForTests(int status) {
        availability = status;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return availability;
    }

    /**
     * Only SERVICE_MISSING counts as user-resolvable here; the library also treats other codes as
     * resolvable, such as an outdated or disabled Play services app.
     */
    public boolean isUserResolvableError(int errorCode) {
        return errorCode == ConnectionResult.SERVICE_MISSING;
    }

    /** Returns null for codes that are not user-resolvable, otherwise an unshown dialog. */
    public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode) {
        if (!isUserResolvableError(errorCode)) {
            return null;
        }
        return new AlertDialog.Builder(activity)
                .setTitle("Google Play services missing")
                .setMessage("This app needs Google Play services, which are not available on this device (error "
                        + errorCode + ").")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
