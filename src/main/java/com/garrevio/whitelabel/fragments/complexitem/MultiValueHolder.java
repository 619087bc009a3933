/*
 * Shows one instance of a multi-instance option as a clickable line: bind caches the row's option,
 * value and instance index, and a click reports those cached fields to the OptionListener.
 */
package com.garrevio.whitelabel.fragments.complexitem;

import android.view.View;
import android.widget.TextView;

import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.catalog.ItemOption;
import com.garrevio.whitelabel.catalog.OptionValue;

import java.util.Locale;

final class MultiValueHolder extends ItemViewHolder
{
	private final TextView valueView;
	private ItemOption option;
	private OptionValue value;
	private int instance;

	public MultiValueHolder(View itemView, OptionListener listener)
	{
		super(itemView, listener);

		valueView = itemView.findViewById(R.id.tvValue);
		itemView.setOnClickListener(v -> onValueClicked(listener, v));
	}

	void onValueClicked(OptionListener listener, View view)
	{
		listener.onOptionSelected(option, value, instance);
	}

	@Override
	void bind(ListRow row, int sizeId, int[] selectedValueIds)
	{
		final OptionValue value = row.value;
		this.option = row.option;
		this.value = value;
		this.instance = row.index;

		if (value != null)
		{
			// Price text is built from this resource with the value name and price, in the default
			// locale.
			final String valStr = valueView.getResources().getString(R.string.price_item_option);
			final double price;
			// Looked up by size id, with extraCost passed as the fallback.
			if(value.sizeExtraCosts != null)
				price = value.sizeExtraCosts.get(sizeId, value.extraCost);
			else
				price = value.extraCost;
			// Prices of zero or below show only the value name, e.g. a cost of 0.0 gives plain
			// name text.
			if (price > 0)
				valueView.setText(String.format(Locale.getDefault(), valStr, value.name, price));
			else
				valueView.setText(value.name);
		}
		else
			valueView.setText(row.option.placeholder);
	}
}
