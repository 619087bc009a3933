/*
 * One entry of the option list: a view type, its ItemOption, an instance index and a mutable
 * selected value that may be null.
 */
package com.garrevio.whitelabel.fragments.complexitem;

import com.garrevio.whitelabel.catalog.ItemOption;
import com.garrevio.whitelabel.catalog.OptionValue;

final class ListRow
{
	final int type;
	final ItemOption option;
	final int index;
	OptionValue value;

	ListRow(int type, ItemOption option)
	{
		this.type = type;
		this.option = option;
		this.index = 0;
	}

	ListRow(int type, ItemOption option, int optionIndex)
	{
		this.type = type;
		this.option = option;
		this.index = optionIndex;
	}
}
