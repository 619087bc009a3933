/*
 * Shows a single-instance option as one clickable row with the option name and its chosen value or
 * placeholder; bind caches the option, value and index, and a click reports them to the
 * OptionListener.
 */
package com.garrevio.whitelabel.fragments.complexitem;

import android.view.View;
import android.widget.TextView;

import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.catalog.ItemOption;
import com.garrevio.whitelabel.catalog.OptionValue;

import java.util.Locale;

final class SingleValueHolder extends ItemViewHolder
{

	private final TextView nameView;
	private final TextView valueView;
	private ItemOption option;
	private OptionValue value;
	private int index;

	public SingleValueHolder(View itemView, OptionListener listener)
	{
		super(itemView, listener);

		nameView = itemView.findViewById(R.id.tvName);
		valueView = itemView.findViewById(R.id.tvValue);
		// The lambda reads the fields from the latest bind, so a recycled holder reports its
		// current row.
		itemView.setOnClickListener(v -> onValueClicked(listener, v));
	}

	void onValueClicked(OptionListener listener, View view)
	{
		listener.onOptionSelected(option, value, index);
	}

	@Override
	void bind(ListRow row, int sizeId, int[] selectedValueIds)
	{
		final ItemOption option = row.option;
		final OptionValue value = row.value;
		this.option = option;
		this.value = value;
		this.index = row.index;

		nameView.setText(option.name);
		if (value != null)
		{
			// Formatted with the value name and price in the default locale.
			final String valStr = valueView.getResources().getString(R.string.price_item_option);
			final double price;
			// Price depends on the chosen size when the value has size extra costs, with
			// extraCost passed as the fallback.
			if(value.sizeExtraCosts != null)
				price = value.sizeExtraCosts.get(sizeId, value.extraCost);
			else
				price = value.extraCost;
			// A price of zero or below shows only the name; the placeholder appears only when no
			// value is selected.
			if (price > 0)
				valueView.setText(String.format(Locale.getDefault(), valStr, value.name, price));
			else
				valueView.setText(value.name);
		}
		else
			valueView.setText(option.placeholder);
	}
}
