// Stand-in for Google Cloud Messaging's GoogleCloudMessaging (play-services-gcm), which can't be had
// here. Only the token scope constant that InstanceID.getToken(...) is called with.
package com.google.android.gms.gcm;

public final class GoogleCloudMessaging {
    public static final String INSTANCE_ID_SCOPE = "GCM";

    private GoogleCloudMessaging() {
    }
}
