// Stand-in for Google Play services' InstanceIDListenerService (play-services-iid), which can't be had
// here. Nothing refreshes tokens by itself; a test or caller calls onTokenRefresh() directly.
package com.google.android.gms.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class InstanceIDListenerService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Called when the token should be fetched again; does nothing unless overridden. */
    public void onTokenRefresh() {
    }
}
