/*
 * Reports whether Google Play Services can be used on the device, and returns true only for a
 * SUCCESS status. On any other status it shows Google's resolution dialog if the error is
 * user-resolvable and logs an error. It then subscribes PlayServicesErrorAction to the activity
 * provider's getActivity(), and that action's alert is given ExitAppAction.
 */
package com.garrevio.whitelabel.gcm;

import android.app.Activity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.garrevio.whitelabel.di.AppComponentImpl;

public final class PlayServicesChecker {

    /**
     * Request code passed to the resolution dialog; activity results from that dialog come back
     * with this code.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    public static boolean isPlayServicesAvailable(Activity activity) {
        boolean ret = false;
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int status = apiAvailability.isGooglePlayServicesAvailable(activity);
        if (status != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(status)) {
                apiAvailability.getErrorDialog(activity, status,
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
            }

            timber.log.Timber.e(new Exception("Google Play Services not available"),
                    "Google Play Services not available");
            // show an alert on the current activity; the app exits afterwards
            AppComponentImpl.get()
                    .activityProvider()
                    .getActivity()
                    .subscribe(PlayServicesErrorAction.getInstance());
        } else {
            ret = true;
        }

        return ret;
    }
}
