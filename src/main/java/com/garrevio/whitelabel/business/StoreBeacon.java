/*
 * Copies one store beacon from the business profile response into an immutable value: its
 * identifier, udid and major and minor numbers.
 */
package com.garrevio.whitelabel.business;

import com.garrevio.whitelabel.logic.usecases.UCGetBusinessProfile;

/**
 * A beacon placed at a store.
 */
public final class StoreBeacon {
    public final String identifier, udid;

    public final int major, minor;

    public StoreBeacon(UCGetBusinessProfile.JBeacon beacon) {
        this.identifier = beacon.identifier;
        this.udid = beacon.udid;
        this.major = beacon.major;
        this.minor = beacon.minor;
    }
}
