/*
 * Holds the latest gallery categories; volatile publishes a newly assigned array to other threads.
 */
package com.garrevio.whitelabel.model.gallery;

public final class GalleryCategoryCache {

    public volatile GalleryCategoryImages[] categories;

    public GalleryCategoryCache() { }
}
