/*
 * Shows one gallery category's name in a list row and reports a tap on the row to a
 * CategorySelectListener, passing the category and adapter position saved by the latest bind call.
 */
package com.garrevio.whitelabel.fragments.gallery;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.model.gallery.GalleryCategoryImages;

final class CategoryViewHolder extends RecyclerView.ViewHolder
{
    private final TextView nameView;

    /**
     * Null until bind runs, so onItemClick ignores a tap on a row that was never bound.
     */
    private GalleryCategoryImages category;
    private int position;

    public CategoryViewHolder(View itemView, CategorySelectListener clickListener)
    {
        super(itemView);
        this.nameView = itemView.findViewById(R.id.tvGalleryCategoryName);

        itemView.setOnClickListener((v) -> onItemClick(clickListener, v));
    }

    void onItemClick(CategorySelectListener clickListener, View view)
    {
        if (category != null)
        {
            clickListener.onCategorySelected(category, position);
        }
    }

    public void bind(GalleryCategoryImages category, int position)
    {
        this.category = category;
        this.position = position;
        nameView.setText(category.name);
    }
}
