// Stand-in for Google Play services' Api token (play-services-base), which can't be had here.
// It only names an API that GoogleApiClient.Builder.addApi(...) records.
package com.google.android.gms.common.api;

public final class Api {
    private final String name;

    public Api(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
