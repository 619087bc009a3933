/*
 * Shows one category as an icon and a name, and reports taps to
 * MenuActionListener.onCategoryClicked. Picasso loads the icon from the category's own URL, or
 * else from a placeholder chosen by an integer resource.
 */
package com.garrevio.whitelabel.fragments.menu;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.data.appstyle.AppStyleStore;
import com.garrevio.whitelabel.catalog.Category;
import com.squareup.picasso.Picasso;

final class CategoryViewHolder extends RecyclerView.ViewHolder {

	private final ImageView imageView;

	private final TextView labelView;

	private final Picasso picasso;

	private final AppStyleStore placeholderImages;

	private Category category;

	CategoryViewHolder(View view, MenuActionListener listener, Picasso picasso, AppStyleStore placeholderImages) {
		super(view);
		this.picasso = picasso;
		this.placeholderImages = placeholderImages;
		imageView = view.findViewById(R.id.ivIcon);
		labelView = view.findViewById(R.id.label);
		// The lambda reads the category field when tapped, so a recycled holder reports whichever
		// category was bound last; before the first bind it would pass null.
		view.setOnClickListener(v -> onCategoryClick(listener, v));
	}

	void onCategoryClick(MenuActionListener listener, View view) {
		listener.onCategoryClicked(category);
	}

	public void bind(Category category) {
		this.category = category;
		if (category.imageUrl != null) {
			picasso.load(category.imageUrl).into(imageView);
		} else {
			// With no image URL, the placeholder key is read from an integer resource and looked
			// up in placeholderImages.images.
			int defaultIconId = imageView.getResources().getInteger(R.integer.menuItemPlaceholderId);
			picasso.load(placeholderImages.images.get(defaultIconId)).into(imageView);
		}
		labelView.setText(category.name);
	}
}
