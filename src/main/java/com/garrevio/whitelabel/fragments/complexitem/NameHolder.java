/*
 * Header row that only shows the option's name, ignoring size and selected ids; it sets no click
 * handler.
 */
package com.garrevio.whitelabel.fragments.complexitem;

import android.view.View;
import android.widget.TextView;

import com.garrevio.milanopizza.R;

final class NameHolder extends ItemViewHolder
{

	private final TextView nameView;


	public NameHolder(View itemView, OptionListener listener)
	{
		super(itemView, listener);

		nameView = itemView.findViewById(R.id.tvName);
	}

	@Override
	void bind(ListRow row, int sizeId, int[] selectedValueIds)
	{
		nameView.setText(row.option.name);
	}
}
