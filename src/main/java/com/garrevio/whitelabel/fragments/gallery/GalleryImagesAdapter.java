/*
 * Supplies a grid of gallery images for one category. setCategory stores the category.
 * onCreateViewHolder inflates a cell wired to the click listener and the shared Picasso instance,
 * and onBindViewHolder passes the image at each position to its holder. setCategory does not
 * notify the RecyclerView, so a caller that changes the category after the grid is shown must call
 * notifyDataSetChanged itself.
 */
package com.garrevio.whitelabel.fragments.gallery;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.model.gallery.GalleryCategoryImages;
import com.garrevio.whitelabel.model.gallery.GalleryImage;
import com.squareup.picasso.Picasso;

final class GalleryImagesAdapter extends RecyclerView.Adapter<ImageViewHolder>
{
    private final LayoutInflater inflater;
    private final ImageClickListener clickListener;
    private final Picasso picasso;

    private GalleryCategoryImages category;

    public GalleryImagesAdapter(Context context, Picasso picasso, ImageClickListener clickListener)
    {
        this.inflater = LayoutInflater.from(context);
        this.clickListener = clickListener;
        this.picasso = picasso;
    }

    public void setCategory(GalleryCategoryImages category)
    {
        this.category = category;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return newHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position)
    {
        bindImage(holder, position);
    }

    public ImageViewHolder newHolder(ViewGroup parent, int viewType)
    {
        final View root = inflater.inflate(R.layout.gallery_image_vh, parent, false);
        return new ImageViewHolder(root, picasso, clickListener);
    }

    public void bindImage(ImageViewHolder holder, int position)
    {
        GalleryImage model = category.images[position];
        holder.bind(model, position);
    }

    @Override
    public int getItemCount()
    {
        // Until a category is set, the grid has zero cells, so bindImage is never reached while
        // category is null.
        return category != null ? category.images.length : 0;
    }
}
