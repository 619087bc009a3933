/*
 * Supplies the category list rows from the shared GalleryCategoryCache. onCreateViewHolder
 * inflates a row and wires it to the given listener, and onBindViewHolder reads the category at
 * the row's position and hands it to the holder. The adapter holds the cache itself, not its
 * array, and reads the categories field at every bind, so a notifyDataSetChanged call is enough to
 * show a newly stored array.
 */
package com.garrevio.whitelabel.fragments.gallery;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.model.gallery.GalleryCategoryCache;
import com.garrevio.whitelabel.model.gallery.GalleryCategoryImages;

final class GalleryCategoryAdapter extends RecyclerView.Adapter<CategoryViewHolder>
{
    private final LayoutInflater inflater;
    private final CategorySelectListener clickListener;
    private final GalleryCategoryCache categories;

    public GalleryCategoryAdapter(Context context,
                                  GalleryCategoryCache categories,
                                  CategorySelectListener clickListener)
    {
        this.inflater = LayoutInflater.from(context);
        this.clickListener = clickListener;
        this.categories = categories;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return newHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position)
    {
        bindCategory(holder, position);
    }

    public CategoryViewHolder newHolder(ViewGroup parent, int viewType)
    {
        final View root = inflater.inflate(R.layout.gallery_category_vh, parent, false);
        return new CategoryViewHolder(root, clickListener);
    }

    public void bindCategory(CategoryViewHolder holder, int position)
    {
        GalleryCategoryImages model = categories.categories[position];
        holder.bind(model, position);
    }

    @Override
    public int getItemCount()
    {
        // A null array counts as zero rows, so bindCategory is never asked to index into it.
        return categories.categories != null ? categories.categories.length : 0;
    }
}
