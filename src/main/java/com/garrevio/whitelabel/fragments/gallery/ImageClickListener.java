/*
 * Callback an image cell uses to report a tap, with the image and its adapter position.
 */
package com.garrevio.whitelabel.fragments.gallery;

import com.garrevio.whitelabel.model.gallery.GalleryImage;

interface ImageClickListener
{
    void onImageSelected(GalleryImage image, int position);
}
