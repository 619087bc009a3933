/*
 * Displays one basket line without options as a quantity and a line total, and routes its minus
 * button through onRemoveClick to the shared MenuActionListener. bind must run before any click,
 * because onRemoveClick reads the line that bind stores.
 */
package com.garrevio.whitelabel.fragments.menu;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.basket.BasketLine;

import java.util.Locale;

final class BasketItemViewHolder extends RecyclerView.ViewHolder {

	private final TextView quantityView;

	private final TextView priceView;

	private BasketLine item;

	public BasketItemViewHolder(View view, MenuActionListener listener) {
		super(view);
		quantityView = view.findViewById(R.id.tvQuantity);
		priceView = view.findViewById(R.id.tvPrice);
		view.findViewById(R.id.btMinus).setOnClickListener(v -> onRemoveClick(listener, v));
	}

	/**
	 * Lines with options go to onEditBasketLine; the others go to onDecreaseBasketLine.
	 */
	void onRemoveClick(MenuActionListener listener, View view) {
		if (item.hasOptions()) {
			listener.onEditBasketLine(item);
		} else {
			listener.onDecreaseBasketLine(item);
		}
	}

	public void bind(BasketLine item, String symbol) {
		this.item = item;

		quantityView.setText("Qty " + item.quantity);

		// The total is unitPrice times quantity with two decimals in the default locale; for
		// example 2.5 × 3 with symbol "$" gives "$7.50", or "$7,50" where the locale uses a
		// decimal comma.
		String formattedPrice = String.format(Locale.getDefault(), "%s%.2f", symbol, item.unitPrice * item.quantity);
		priceView.setText(formattedPrice);
	}
}
