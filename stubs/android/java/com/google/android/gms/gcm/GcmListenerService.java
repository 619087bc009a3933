// Stand-in for Google Cloud Messaging's GcmListenerService (play-services-gcm), which can't be had here.
// There is no push server, so nothing delivers messages by itself: a test or caller delivers one by
// calling onMessageReceived(from, data) on the service directly.
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class GcmListenerService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Called with the sender id and the message payload; does nothing unless overridden. */
    public void onMessageReceived(String from, Bundle data) {
    }
}
