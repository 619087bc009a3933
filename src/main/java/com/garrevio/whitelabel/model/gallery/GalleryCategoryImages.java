/*
 * Resolves a gallery category's image ids against the full image list, keeping the category's
 * order.
 */
package com.garrevio.whitelabel.model.gallery;

import com.garrevio.whitelabel.logic.usecases.UCGalleryGet;

public final class GalleryCategoryImages {

    public final String name;

    public final GalleryImage[] images;

    public GalleryCategoryImages(UCGalleryGet.JGalleryCategory category, GalleryImage[] allImages) {

        this.name = category.name;

        int numImages = category.imageIds.length;
        this.images = new GalleryImage[numImages];

        for(int i = 0; i < numImages; ++i) {

            // Each lookup is a linear scan. An id with no matching image leaves null in that slot,
            // so images may contain nulls.
            this.images[i] = this.findImage(category.imageIds[i], allImages);
        }
    }

    /**
     * Returns the first image with this id.
     */
    private GalleryImage findImage(int id, GalleryImage[] images) {

        int n = images.length;
        for(int i = 0; i < n; ++i) {

            GalleryImage image = images[i];
            if(image.id != id) continue;

            return image;
        }

        return null;
    }
}
