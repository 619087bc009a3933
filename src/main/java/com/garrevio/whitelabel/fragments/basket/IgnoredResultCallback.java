/*
 * A do-nothing rx Action1 for results that need no handling; getInstance always returns the same
 * object.
 */
package com.garrevio.whitelabel.fragments.basket;

final class IgnoredResultCallback implements rx.functions.Action1 {
    /**
     * One shared instance is enough because it holds no fragment; the value is ignored.
     */
    private static final IgnoredResultCallback INSTANCE = new IgnoredResultCallback();

    private IgnoredResultCallback() {
    }

    /**
     * The raw return type lets it stand in for an Action1 of any element type.
     */
    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object obj) {
    }
}
