/*
 * Base row holder for the option list: keeps the OptionListener for subclasses, looks up the top
 * and bottom divider views once, and leaves binding a ListRow to each subclass.
 */
package com.garrevio.whitelabel.fragments.complexitem;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garrevio.milanopizza.R;

abstract class ItemViewHolder extends RecyclerView.ViewHolder
{
	protected final OptionListener listener;
	private final View topDivider;
	private final View bottomDivider;

	ItemViewHolder(View itemView, OptionListener listener)
	{
		super(itemView);
		this.listener = listener;
		topDivider = itemView.findViewById(R.id.divTop);
		bottomDivider = itemView.findViewById(R.id.divBottom);
	}

	/**
	 * GONE rather than INVISIBLE, so a hidden divider takes no space.
	 */
	final void setDividers(boolean showTopDivider, boolean showBottomDivider)
	{
		topDivider.setVisibility(showTopDivider ? View.VISIBLE : View.GONE);
		bottomDivider.setVisibility(showBottomDivider ? View.VISIBLE : View.GONE);
	}


	abstract void bind(ListRow row, int sizeId, int[] selectedValueIds);
}
