/*
 * Shows a basket line that has options as its line total and a text that AppUtils.describeLine
 * builds from the catalog item and the line. The listener and the line arrive through bind rather
 * than the constructor, so onRemoveClick checks the listener for null and does nothing until the
 * first bind.
 */
package com.garrevio.whitelabel.fragments.menu;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.basket.BasketLine;
import com.garrevio.whitelabel.catalog.Item;
import com.garrevio.whitelabel.helpers.AppUtils;

import java.util.Locale;

/**
 * One removable basket line that has options. Both the whole row and its minus button send the
 * line to onEditBasketLine.
 */
final class ComplexBasketItemViewHolder extends RecyclerView.ViewHolder {

	private final TextView priceView;

	private final TextView descriptionView;

	private BasketLine basketItem;

	private MenuActionListener listener;

	public ComplexBasketItemViewHolder(View itemView) {
		super(itemView);
		priceView = itemView.findViewById(R.id.tvPrice);
		descriptionView = itemView.findViewById(R.id.tvDescription);
		View.OnClickListener removeClickListener = v -> onRemoveClick(v);
		itemView.findViewById(R.id.btMinus).setOnClickListener(removeClickListener);
		itemView.setOnClickListener(removeClickListener);
	}

	void onRemoveClick(View v) {
		if (listener != null) {
			listener.onEditBasketLine(basketItem);
		}
	}

	public void bind(BasketLine basketItem, Item item, MenuActionListener listener) {
		this.listener = listener;
		this.basketItem = basketItem;
		String priceFormat = priceView.getResources().getString(R.string.price_pounds_2decimal_places);
		// The format string comes from a resource and gets one argument, unitPrice times quantity,
		// formatted in the default locale.
		priceView.setText(String.format(Locale.getDefault(), priceFormat, basketItem.unitPrice * basketItem.quantity));
		descriptionView.setText(AppUtils.describeLine(item, basketItem));
	}
}
