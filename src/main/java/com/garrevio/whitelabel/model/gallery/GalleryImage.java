/*
 * Builds full and thumbnail URLs by prefixing the entry's filename with each root. For example,
 * roots "a/" and "t/" with "p.jpg" give "a/p.jpg" and "t/p.jpg".
 */
package com.garrevio.whitelabel.model.gallery;

import com.garrevio.whitelabel.logic.usecases.UCGalleryGet;

public final class GalleryImage {

    /**
     * Supplied by the caller, not read from the entry.
     */
    public final int id;

    public final String url;

    public final String thumbnailUrl;

    public final String comment;

    public GalleryImage(int id, UCGalleryGet.JGalleryImage image, String imageRootUrl, String thumbnailRootUrl) {

        this.id = id;
        this.url = imageRootUrl + image.filename;
        this.thumbnailUrl = thumbnailRootUrl + image.filename;
        this.comment = image.comment;
    }
}
