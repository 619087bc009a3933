/*
 * Declares the callback through which a gallery row reports a tapped category.
 */
package com.garrevio.whitelabel.fragments.gallery;

import com.garrevio.whitelabel.model.gallery.GalleryCategoryImages;

/**
 * Receives the tapped category and the position it had at bind time.
 */
interface CategorySelectListener
{
    void onCategorySelected(GalleryCategoryImages category, int position);
}
