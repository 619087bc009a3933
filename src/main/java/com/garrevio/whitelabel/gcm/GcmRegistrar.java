/*
 * Builds a deferred Rx pipeline that gets an instance ID token for the configured sender and hands
 * it to the registration use case. register wraps fetchToken in a callable and flatMaps into
 * sendTokenToServer, so nothing runs until someone subscribes. A failed fetch yields null, and the
 * pipeline then emits false without contacting the server.
 */
package com.garrevio.whitelabel.gcm;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.business.BusinessProfile;
import com.garrevio.whitelabel.di.AppComponentImpl;
import com.garrevio.whitelabel.logic.usecases.user.UCUserRegisterGCM;

import javax.inject.Inject;

import rx.Single;

/**
 * Fetches a GCM token and registers it with the server. Its fields are injected through
 * AppComponentImpl in the constructor.
 */
public final class GcmRegistrar {

    @Inject
    WhitelabelApp app;
    @Inject
    BusinessProfile config;
    @Inject
    UCUserRegisterGCM registerUseCase;

    public GcmRegistrar() {
        // The fields must be filled here before register is used, because fetchToken and
        // sendTokenToServer read them.
        AppComponentImpl.get().inject(this);
    }

    // fetches the GCM token and sends it to the server
    public Single<Boolean> register() {
        return Single.fromCallable(GcmTokenCallable.create(this))
                .flatMap(RegisterTokenFunc.create(this));
    }

    String fetchToken() throws Exception {
        String registrationToken = null;
        try {
            InstanceID instanceID = InstanceID.getInstance(app);
            registrationToken = instanceID
                    .getToken(config.gcmSenderId, GoogleCloudMessaging.INSTANCE_ID_SCOPE);
        } catch (Exception ex) {
            timber.log.Timber.e(ex, "GCM registration token could not be obtained");
        }
        return registrationToken;
    }

    Single sendTokenToServer(String registrationToken) {
        // Null means the token fetch failed; emitting false gives subscribers a result instead of
        // an error.
        if (registrationToken != null) {
            return registerUseCase.execute(registrationToken);
        } else {
            return Single.just(false);
        }
    }
}
