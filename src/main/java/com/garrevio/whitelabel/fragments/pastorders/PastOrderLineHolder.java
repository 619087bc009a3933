/*
 * Fills one line of a past order with its description, quantity, line total and optional options
 * text. The views are looked up once in the constructor and rewritten on every showLine call.
 */
package com.garrevio.whitelabel.fragments.pastorders;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.model.orders.PastOrderLine;

import java.util.Locale;

final class PastOrderLineHolder extends RecyclerView.ViewHolder {

	private final TextView nameView, countView, costView, optionsView;

	public PastOrderLineHolder( View itemView ) {
		super(itemView);
		this.nameView = itemView.findViewById(R.id.tvName);
		this.countView = itemView.findViewById(R.id.tvCount);
		this.costView = itemView.findViewById(R.id.tvCost);
		this.optionsView = itemView.findViewById(R.id.tvOptionsDescription);
	}

	public void showLine( PastOrderLine orderLine ) {

		nameView.setText(orderLine.description);
		countView.setText(String.valueOf(orderLine.quantity));
		Resources resources = costView.getResources();
		// The formatted amount is pricePaid times quantity, so a pricePaid of 4 with quantity 3
		// passes 12.
		costView.setText(String.format(Locale.getDefault(), resources.getString(R.string.price_pounds_2decimal_places), orderLine.pricePaid * orderLine.quantity));

		// Both branches set visibility because a reused view may still show an earlier line's
		// options; an empty but non-null text still shows the view.
		if (orderLine.extraDescription != null) {
			optionsView.setText(orderLine.extraDescription);
			optionsView.setVisibility(View.VISIBLE);
		} else {
			optionsView.setVisibility(View.GONE);
		}
	}
}
