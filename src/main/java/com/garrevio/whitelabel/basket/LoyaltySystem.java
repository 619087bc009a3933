/*
 * Maps server loyalty system keys to constants by an exact, case-sensitive match.
 */
package com.garrevio.whitelabel.basket;

/**
 * Specifies the name of the loyalty system.
 */
public enum LoyaltySystem {
    NONE("none"),
    POINTS("points");

    public final String key;

    LoyaltySystem(String key) {
        this.key = key;
    }

    public static LoyaltySystem fromKey(String key) {
        for(LoyaltySystem system : values()) {
            if(system.key.equals(key))
                return system;
        }
        // An unmatched or null key yields NONE.
        return NONE;
    }
}
