/*
 * Shows one past order as a list row with its date, store name and total, and reports row taps to
 * an OrderClickListener. The constructor attaches the click handler once, and each bindOrder call
 * replaces the order and position that a later tap reports.
 */
package com.garrevio.whitelabel.fragments.pastorders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.model.orders.PastOrder;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import java.util.Locale;

final class PastOrderHolder extends RecyclerView.ViewHolder {

	/**
	 * Built once when the class loads, so it keeps the default locale of that moment.
	 */
	private final static DateTimeFormatter DATE_FORMATTER = DateTimeFormat.shortDateTime().withLocale(Locale.getDefault());

	private final TextView dateView, storeView, priceView;
	private PastOrder order;
	private int position;

	public PastOrderHolder( View view, OrderClickListener listener ) {
		super(view);
		dateView = view.findViewById(R.id.tvDate);
		storeView = view.findViewById(R.id.tvStore);
		priceView = view.findViewById(R.id.tvPrice);
		view.setOnClickListener(PastOrderClickListener.create(this, listener));
	}

	void onClicked( OrderClickListener listener, View v ) {
		// Before the first bindOrder there is no order, so a tap does nothing.
		if (order != null) {
			listener.onOrderClick(order, position);
		}
	}

	public void bindOrder( PastOrder order, int position ) {
		this.order = order;
		// A tap reports this bind-time position.
		this.position = position;

		String formattedDate = DATE_FORMATTER.print(order.orderTime);
		dateView.setText(formattedDate);
		storeView.setText(order.storeName);
		priceView.setText(String.format(Locale.getDefault(), priceView.getResources().getString(R.string.price_pounds_2decimal_places),
				order.totalCost));
	}
}
