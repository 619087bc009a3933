/*
 * Shows one option value as a grid row with a count of the slots holding it: bind derives the
 * count from the selected ids, and each add or remove tap asks the listener first and moves the
 * count by one only when the listener accepts.
 */
package com.garrevio.whitelabel.fragments.complexitem;

import android.view.View;
import android.widget.TextView;

import com.garrevio.milanopizza.R;

/**
 * Grid row for one value of an option whose value may fill several slots: the caption, a count
 * and add/remove buttons. The adapter does not rebind grid rows after a toggle, so the count is
 * kept here and changes only when the fragment accepts the toggle.
 */
final class GridAddersHolder extends ItemViewHolder
{
	private final TextView nameView;
	private final TextView countView;
	private final View removeButton;
	private ListRow row;
	/**
	 * Mirrors the last count shown, so a tap works out the next value without rereading the
	 * selection; bind resets it.
	 */
	private int count;

	GridAddersHolder(View itemView, OptionListener listener)
	{
		super(itemView, listener);

		nameView = itemView.findViewById(R.id.tvName);
		countView = itemView.findViewById(R.id.tvCount);
		removeButton = itemView.findViewById(R.id.btRemove);
		itemView.findViewById(R.id.btAdd).setOnClickListener(AdderClickListener.create(this, listener));
		removeButton.setOnClickListener(RemoverClickListener.create(this, listener));
	}

	void onAddClicked(OptionListener listener, View view)
	{
		if (listener.onOptionToggled(row.option, row.value, true))
			showCount(count + 1);
	}

	void onRemoveClicked(OptionListener listener, View view)
	{
		// At zero the remove button is hidden, and this check also stops any tap from asking the
		// listener to remove a value no slot holds.
		if (count > 0 && listener.onOptionToggled(row.option, row.value, false))
			showCount(count - 1);
	}

	@Override
	void bind(ListRow row, int sizeId, int[] selectedValueIds)
	{
		this.row = row;
		nameView.setText(GridCheckboxHolder.caption(nameView, row.value, sizeId));

		// The count is the number of slots holding this value.
		int n = 0;
		for (int valueId : selectedValueIds)
		{
			if (valueId == row.value.id)
				++n;
		}
		showCount(n);
	}

	private void showCount(int count)
	{
		this.count = count;
		countView.setText(String.valueOf(count));
		// INVISIBLE rather than GONE keeps the button's space, so the row's layout does not shift
		// as the count reaches or leaves zero.
		removeButton.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
	}
}
