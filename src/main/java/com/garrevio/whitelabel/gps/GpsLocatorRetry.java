/*
 * A Runnable that GpsLocator posts ten seconds after subscribing with no last location; running it
 * gives up unless a fix has arrived.
 */
package com.garrevio.whitelabel.gps;

final class GpsLocatorRetry implements Runnable {
    private final GpsLocator locator;
    
    private GpsLocatorRetry(GpsLocator locator) {
        this.locator = locator;
    }
    
    public static Runnable create(GpsLocator locator) {
        return new GpsLocatorRetry(locator);
    }
    
    @Override
    public void run() {
        locator.fallbackIfNoFix();
    }
}
