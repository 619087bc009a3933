// Stand-in for Google Play services' InstanceID (play-services-iid), which can't be had here.
// Instead of asking Google's servers for a registration token, it computes one locally from the app's
// package, the sender id, the scope and a per-install random id kept in SharedPreferences, so the
// same install gets the same token on every call.
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.IOException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class InstanceID {
    private static final String PREFS = "gms.iid.stand_in";
    private static final String KEY_ID = "install_id";
    private static final int B64 = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;

    private final Context context;

    private InstanceID(Context context) {
        this.context = context;
    }

    public static InstanceID getInstance(Context context) {
        Context app = context.getApplicationContext();
        return new InstanceID(app != null ? app : context);
    }

    /** Throws IOException for an empty sender id or scope, as a failed registration would. */
    public String getToken(String authorizedEntity, String scope) throws IOException {
        if (authorizedEntity == null || authorizedEntity.trim().isEmpty()) {
            throw new IOException("INVALID_SENDER");
        }
        if (scope == null || scope.trim().isEmpty()) {
            throw new IOException("INVALID_SCOPE");
        }
        String id = installId();
        String material = context.getPackageName() + '\n' + authorizedEntity + '\n' + scope + '\n' + id;
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(material.getBytes(Charset.forName("UTF-8")));
            // The token is the install id, a colon, then the digest in URL-safe Base64 without
            // padding or line breaks, so its prefix names the install.
            return id + ":" + Base64.encodeToString(digest, B64);
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    private String installId() {
        synchronized (InstanceID.class) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String id = prefs.getString(KEY_ID, null);
            if (id == null) {
                byte[] random = new byte[8];
                new SecureRandom().nextBytes(random);
                id = Base64.encodeToString(random, B64);
                prefs.edit().putString(KEY_ID, id).commit();
            }
            return id;
        }
    }
}
