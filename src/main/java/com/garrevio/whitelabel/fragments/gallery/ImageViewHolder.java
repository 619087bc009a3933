/*
 * Shows one gallery image in a grid cell by loading its URL through Picasso, and reports a tap
 * with the image and position saved by the latest bind call.
 */
package com.garrevio.whitelabel.fragments.gallery;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.model.gallery.GalleryImage;
import com.squareup.picasso.Picasso;

final class ImageViewHolder extends RecyclerView.ViewHolder
{
    private final Picasso picasso;
    private final ImageView imageView;

    /**
     * Null until bind runs, so a tap on an unbound cell is dropped.
     */
    private GalleryImage image;
    private int position;

    ImageViewHolder(View itemView, Picasso picasso, ImageClickListener l)
    {
        super(itemView);

        this.picasso = picasso;
        this.imageView = itemView.findViewById(R.id.ivGalleryImage);

        itemView.setOnClickListener((v) -> onItemClick(l, v));
    }

    void onItemClick(ImageClickListener l, View view)
    {
        if(image != null)
        {
            l.onImageSelected(image, position);
        }
    }

    void bind(GalleryImage image, int position)
    {
        this.image = image;
        this.position = position;

        // Loading into the same ImageView again when a recycled cell is rebound lets Picasso
        // replace the earlier request for that view.
        picasso.load(image.url).into(imageView);
    }
}
