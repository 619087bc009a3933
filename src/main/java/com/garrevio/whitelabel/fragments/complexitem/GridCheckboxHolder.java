/*
 * Shows one option value as a checkbox: bind sets the caption and the state from the selected ids,
 * and each user tap goes to the listener, which may refuse it and have the box flipped back.
 */
package com.garrevio.whitelabel.fragments.complexitem;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.catalog.OptionValue;

import java.util.Locale;

/**
 * Grid row for one value of a mutually exclusive option: a checkbox captioned with the value's
 * name and price. The adapter does not rebind grid rows after a toggle, so a refused toggle puts
 * the box back here.
 */
final class GridCheckboxHolder extends ItemViewHolder
{
	private final CheckBox checkBox;
	private final CompoundButton.OnCheckedChangeListener checkedListener;
	private ListRow row;

	GridCheckboxHolder(View itemView, OptionListener listener)
	{
		super(itemView, listener);

		checkBox = itemView.findViewById(R.id.cbValue);
		// The listener is kept but not attached here; setChecked attaches it, so nothing is
		// reported before the first bind.
		checkedListener = CheckboxListener.create(this, listener);
	}

	void onCheckboxChanged(OptionListener listener, CompoundButton buttonView, boolean isChecked)
	{
		// The box is flipped back through setChecked, which detaches the listener first, so the
		// revert is not reported to the listener as a new toggle.
		if (!listener.onOptionToggled(row.option, row.value, isChecked))
			setChecked(!isChecked);
	}

	@Override
	void bind(ListRow row, int sizeId, int[] selectedValueIds)
	{
		this.row = row;
		checkBox.setText(caption(checkBox, row.value, sizeId));

		boolean checked = false;
		for (int valueId : selectedValueIds)
		{
			if (valueId == row.value.id)
				checked = true;
		}
		setChecked(checked);
	}

	/**
	 * The listener is detached while the state is set, so only the user's taps are reported.
	 */
	private void setChecked(boolean checked)
	{
		checkBox.setOnCheckedChangeListener(null);
		checkBox.setChecked(checked);
		checkBox.setOnCheckedChangeListener(checkedListener);
	}

	/**
	 * The name, with the price for the chosen size when it is above zero, as in SingleValueHolder.
	 */
	static String caption(View view, OptionValue value, int sizeId)
	{
		final double price;
		// With a size map the price is looked up by sizeId, with extraCost passed as the second
		// argument; without a map extraCost serves every size.
		if (value.sizeExtraCosts != null)
			price = value.sizeExtraCosts.get(sizeId, value.extraCost);
		else
			price = value.extraCost;
		// Example: a price of 0.0 gives just the name, while 1.5 gives the name and price through
		// the price_item_option format.
		if (price > 0)
			return String.format(Locale.getDefault(), view.getResources().getString(R.string.price_item_option), value.name, price);
		return value.name;
	}
}
