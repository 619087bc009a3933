/*
 * Reads the server, business and device settings once, at construction, from resources and the
 * secure settings store; only the base URL changes afterwards. The base URL starts equal to the
 * bootstrap address until setApiVersionUrl replaces it. It is volatile, so a thread that reads it
 * after the change sees the new value.
 */
package com.garrevio.whitelabel;

import android.content.Context;
import android.content.res.Resources;
import android.provider.Settings;

import com.garrevio.milanopizza.R;

/**
 * Server configuration: the bootstrap address (a setting, R.string.api_bootstrap_url), the API
 * base URL that getVersionURL sets, the business this app belongs to, this device's id and the
 * image scale that matches the screen density.
 */
public final class AppConfig {
    public final int businessId;
    public final String deviceIdentifier;
    public final double imageScale;
    public final String bootstrapUrl;
    private volatile String baseUrl;

    public AppConfig(Context context) {
        final Resources resources = context.getResources();
        bootstrapUrl = resources.getString(R.string.api_bootstrap_url);
        baseUrl = bootstrapUrl;
        businessId = resources.getInteger(R.integer.business_id);
        deviceIdentifier = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        final float density = resources.getDisplayMetrics().density;
        // Density is rounded up to the next bucket: 1.3 gives 1.5, 2.6 gives 3, and anything at or
        // below 1 gives 1.
        imageScale = density <= 1f ? 1 : density <= 1.5f ? 1.5 : density <= 2f ? 2 : 3;
    }

    /** Every endpoint is this plus its file name; until getVersionURL answers it is the bootstrap address. */
    public String getBaseUrl() {
        return baseUrl;
    }

    public void setApiVersionUrl(String domain, String url) {
        // The two parts are joined with no separator, so any slash between them must already be in
        // one of the arguments.
        baseUrl = domain + url;
    }
}
