/*
 * Shows the lines of one past order in a RecyclerView. setItems stores the array and asks for a
 * full redraw, and getItemCount reports its size. RecyclerView then calls the overrides, which
 * only hand off to createLineHolder and bindLine: the first inflates a row, the second passes the
 * line at a position to the holder's showLine.
 */
package com.garrevio.whitelabel.fragments.pastorders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.model.orders.PastOrderLine;

/**
 * Lists the lines of one past order, one PastOrderLineHolder per PastOrderLine.
 */
final class PastOrderLinesAdapter extends RecyclerView.Adapter<PastOrderLineHolder>  {

	/**
	 * Built once from the constructor's Context and reused for every row this adapter inflates.
	 */
	private final LayoutInflater inflater;

	private PastOrderLine[] items;

	public PastOrderLinesAdapter( Context context ) {
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * The whole list is replaced and every row redrawn; the caller's array is kept by reference.
	 */
	public void setItems( PastOrderLine[] items ) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public PastOrderLineHolder onCreateViewHolder( ViewGroup parent, int viewType ) {
		return createLineHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder( PastOrderLineHolder holder, int position ) {
		bindLine(holder, position);
	}

	@Override
	public int getItemCount() {
		// A null array, as before the first setItems, shows an empty list.
		return items != null ? items.length : 0;
	}

	public PastOrderLineHolder createLineHolder( ViewGroup parent, int viewType ) {

		// attachToRoot is false because RecyclerView attaches the row itself; the parent only
		// supplies layout params.
		View view = inflater.inflate(R.layout.past_order_line_vh, parent, false);
		return new PastOrderLineHolder(view);
	}

	public void bindLine( PastOrderLineHolder holder, int position ) {
		// RecyclerView binds only positions below getItemCount, so through onBindViewHolder items
		// is set and the index is in range.
		holder.showLine(items[position]);
	}
}
