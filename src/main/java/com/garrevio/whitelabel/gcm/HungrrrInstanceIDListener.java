/*
 * Registers the device with the server again whenever the instance ID token is refreshed. A fresh
 * GcmRegistrar runs on the io scheduler, a successful result is ignored, and errors go to an
 * ErrorHandler built from the app's activity provider.
 */
package com.garrevio.whitelabel.gcm;

import com.google.android.gms.iid.InstanceIDListenerService;
import com.garrevio.whitelabel.di.AppComponentImpl;
import com.garrevio.whitelabel.logic.ErrorHandler;

public class HungrrrInstanceIDListener extends InstanceIDListenerService {

    @Override
    public void onTokenRefresh() {
        // register the refreshed token with the server
        new GcmRegistrar().register().subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(RegistrationResultAction.getInstance(),
                        new ErrorHandler(AppComponentImpl.get().activityProvider(), false, null));
    }
}
