/*
 * Shows one menu item in the list with its name, its price, an optional "from" label and a
 * description that can be toggled between one line and many. The plus button goes to
 * MenuActionListener in the same way as in the grid. Every bind resets whether the description is
 * expandable and toggled, so a recycled holder does not keep the previous item's state.
 */
package com.garrevio.whitelabel.fragments.menu;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.catalog.Item;

import java.util.Locale;

final class MenuItemViewHolder extends RecyclerView.ViewHolder {

	private final TextView nameView;

	private final TextView priceView;

	private final TextView fromView;

	private final View descriptionContainer;

	private final TextView descriptionView;

	private final ImageView arrowView;

	private final float maxDescriptionWidth;

	private Item item;

	private boolean expanded = true;

	private boolean expandable = false;

	public MenuItemViewHolder(View view, MenuActionListener listener) {
		super(view);
		nameView = view.findViewById(R.id.tvItemName);
		priceView = view.findViewById(R.id.tvItemPrice);
		fromView = view.findViewById(R.id.tvFrom);
		view.findViewById(R.id.btPlus).setOnClickListener(v -> onPlusClick(listener, v));
		descriptionContainer = view.findViewById(R.id.llDescription);
		descriptionView = view.findViewById(R.id.tvDescription);
		arrowView = view.findViewById(R.id.ivArrow);
		descriptionContainer.setOnClickListener(v -> onDescriptionClick(v));

		Resources resources = view.getResources();
		// Screen width minus 48 dp is the width the description is assumed to get; at 1080 px and
		// density 3 this is 1080 − 144 = 936 px.
		maxDescriptionWidth = resources.getDisplayMetrics().widthPixels - (48 * resources.getDisplayMetrics().density);
	}

	void onPlusClick(MenuActionListener listener, View view) {
		if (item.quickAdd) {
			listener.onMenuItemClicked(item, true);
		} else {
			listener.onMenuItemAdded(item);
		}
	}

	void onDescriptionClick(View view) {
		// Only descriptions judged too long react; expanded true shows one line with the arrow
		// upright, and false shows up to 100 lines with the arrow mirrored by scaleY −1.
		if (expandable) {
			expanded = !expanded;
			if (expanded) {
				descriptionView.setMaxLines(1);
				arrowView.setScaleY(1);
			} else {
				descriptionView.setMaxLines(100);
				arrowView.setScaleY(-1);
			}
		}
	}

	public void bind(Item item, String currencySymbol) {
		this.item = item;

		nameView.setText(item.name);

		fromView.setVisibility(item.variablePrice ? View.VISIBLE : View.GONE);

		double price = (item.sizes != null ? item.price : item.menuPrice);
		String formattedPrice = String.format(Locale.getDefault(), "%s%.2f", currencySymbol, price);
		priceView.setText(formattedPrice);

		bindDescription(item);
	}

	private void bindDescription(Item item) {
		if (item.description != null && item.description.length() > 0) {
			expanded = true;
			descriptionView.setMaxLines(1);
			descriptionView.setText(item.description);
			// Rough estimate of the single-line text width to decide whether it can be expanded.
			float approxTextWidth = descriptionView.getTextSize() * 0.43f * item.description.length();
			expandable = approxTextWidth > maxDescriptionWidth;
			descriptionContainer.setVisibility(View.VISIBLE);
			if (expandable) {
				arrowView.setVisibility(View.VISIBLE);
				descriptionView.setEllipsize(TextUtils.TruncateAt.END);
			} else {
				arrowView.setVisibility(View.INVISIBLE);
				descriptionView.setEllipsize(null);
			}
		} else {
			descriptionContainer.setVisibility(View.GONE);
		}
	}
}
