package com.garrevio.whitelabel.fragments.complexitem;

import com.garrevio.whitelabel.catalog.ItemOption;
import com.garrevio.whitelabel.catalog.OptionValue;

/**
 * Receives user choices from the option rows. The adapter hands the same instance to every view
 * holder it creates.
 */
interface OptionListener
{
	/**
	 * Called by the row item when a single-select option has been selected.
	 * @param option the ItemOption which owns the options
	 * @param value the value of the option that has been selected
	 * @param optionIndex the index of the instance of this option
	 */
	void onOptionSelected(ItemOption option, OptionValue value, int optionIndex);

	/**
	 * Called when the user has toggled a value of an ItemOption grid, adding (or removing, if selected is false) it.
	 * @return true if the option was toggled, false if not
	 */
	boolean onOptionToggled(ItemOption option, OptionValue value, boolean selected);
}
