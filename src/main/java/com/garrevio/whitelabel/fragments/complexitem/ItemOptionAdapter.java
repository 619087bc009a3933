package com.garrevio.whitelabel.fragments.complexitem;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.catalog.Item;
import com.garrevio.whitelabel.catalog.ItemOption;
import logging.errors.CrashReporter;

import java.util.ArrayList;

/**
 * Flat list of rows for the item's options, grouped per option and ordered by each option's
 * position in selectedItem.options. Row type doubles as view type: 0 single value, 1 one instance
 * of a multi-instance option, 2 option name header, 3 grid checkbox, 4 grid adders.
 */
final class ItemOptionAdapter extends RecyclerView.Adapter<ItemViewHolder>
{
	private final OptionListener listener;
	private final ArrayList<ListRow> rows = new ArrayList<>(10);
	private Item selectedItem;
	/**
	 * Selected value ids per option id, one entry per instance, where 0 means nothing is selected.
	 */
	private SparseArray<int[]> optionValues;
	/**
	 * Passed to every bind so values with size extra costs can be priced for the current size.
	 */
	private int sizeId;


	ItemOptionAdapter(OptionListener listener)
	{
		this.listener = listener;
	}

	/**
	 * Returns the contiguous rows of an option, starting at its first row, or null when the option
	 * is not in the list. A single-instance list option has one row. A multi-instance one has a
	 * header plus one row per instance.
	 */
	private ListRow[] rowsFor(ItemOption option)
	{
		final int itemCount = rows.size();
		for (int i = 0; i < itemCount; i++)
		{
			final ListRow row = rows.get(i);
			if (row.option == option)
			{
				final ListRow[] rtn;
				if (!option.displayAsGrid)
				{
					if (option.instanceCount == 1)
					{
						rtn = new ListRow[option.instanceCount];
						rtn[0] = row;
					}
					else
					{
						rtn = new ListRow[option.instanceCount + 1];
						for (int k = 0; k < option.instanceCount + 1; k++)
							rtn[k] = rows.get(i + k);
					}
				}
				else
				{
					final int instances = option.valuesById.size();
					rtn = new ListRow[instances + 1];
					rtn[0] = row;
					for (int k = 0; k < instances; k++)
						rtn[k + 1] = rows.get(i + k + 1);
				}
				return rtn;
			}
		}
		return null;
	}

	/**
	 * selectedItem must be set first. Throws if the option does not belong to it.
	 */
	private int optionIndex(ItemOption option)
	{
		for (int i = 0; i < selectedItem.options.length; i++)
		{
			if (selectedItem.options[i] == option)
			{
				// found the index where the option sits
				return i;
			}
		}
		throw new IllegalStateException("ItemOption not attached to Item");
	}

	/**
	 * Given a new option, where to insert it into the list
	 */
	private int insertionIndex(ItemOption newOption)
	{
		final int currentSize = rows.size();

		// an empty list or the first option of the item goes at the top
		int whereTo = 0;
		if (currentSize > 0)
		{
			final int newOptionIndex = optionIndex(newOption);
			if (0 != newOptionIndex)
			{
				// find the first option group that comes after the new option
				ItemOption last = null;
				for (int i = 0; i < currentSize; i++)
				{
					final ListRow row = rows.get(i);
					if (row.option != last)
					{
						final int rowOptionIndex = optionIndex(row.option);
						last = row.option;
						// Groups are kept in option order, so the first later group marks the
						// insertion point. Example: with groups for indices 0 and 3 present,
						// adding index 2 goes at the first row of group 3.
						if (rowOptionIndex > newOptionIndex)
						{
							return i;
						}
					}
				}

				// if we got here then the new option comes after all the other options, and since
				// none of them have the same option index it must be bigger than all of them, so go at the end
				whereTo = currentSize;
			}
		}
		return whereTo;
	}


	/**
	 * Brings the rows in line with enabledOptions. It adds rows for newly enabled options, removes
	 * rows for disabled ones, and refreshes values and prices for the rest. Every change is
	 * notified one row at a time so RecyclerView can animate it.
	 */
	public void updateOptions(Item item, int sizeId, SparseArray<int[]> values, SparseBooleanArray enabledOptions)
	{
		// no options - nothing to do here
		if (null == item.options || 0 == item.options.length)
			return;

		// there must be a list of values to use
		if (null == values)
		{
			CrashReporter.report("item has options, but no option values have been created for it!");
			return;
		}

		this.selectedItem = item;
		this.optionValues = values;
		// After a size change prices may differ even when the selection has not.
		final boolean sizeChanged = (this.sizeId != sizeId);
		this.sizeId = sizeId;

		for (ItemOption option : item.options)
		{
			// An option missing from enabledOptions reads as false, so it is removed or never
			// added.
			final boolean optionEnabled = enabledOptions.get(option.id);
			final ListRow[] existingRows = rowsFor(option);
			final ListRow[] newRows;

			if (null == existingRows && optionEnabled)
			{
				// need to add the option, there's no other occurrence of it
				if (!option.displayAsGrid)
				{
					if (option.instanceCount == 1)
					{
						newRows = new ListRow[1];
						newRows[0] = new ListRow(0, option);
						// values must hold an entry for every enabled option id, otherwise this
						// throws NullPointerException.
						newRows[0].value = option.valuesById.get(values.get(option.id)[0]);
					}
					else
					{
						final int total = option.instanceCount + 1;
						newRows = new ListRow[total];
						// The header comes first. Each instance row then carries its instance
						// number 0..instanceCount-1, so a click can report which instance it was.
						newRows[0] = new ListRow(2, option);
						for (int i = 1; i < total; i++)
						{
							newRows[i] = new ListRow(1, option, i - 1);
							newRows[i].value = option.valuesById.get(values.get(option.id)[i - 1]);
						}
					}
				}
				else
				{
					// all of the items get added in one hit
					final int total = option.valuesById.size() + 1;
					newRows = new ListRow[total];
					newRows[0] = new ListRow(2, option);
					// Mutually exclusive grids use checkboxes; the others use add/remove controls.
					final int vhType = option.mutuallyExclusive ? 3 : 4;
					for (int i = 1; i < total; i++)
					{
						newRows[i] = new ListRow(vhType, option);
						newRows[i].value = option.valuesById.valueAt(i - 1);
					}
				}

				// now insert the items somewhere into the array
				final int where = insertionIndex(option);
				// Rows are inserted and notified one at a time so each notified position matches
				// the list at that moment.
				for (int i = 0; i < newRows.length; i++)
				{
					rows.add(where + i, newRows[i]);
					notifyItemInserted(where + i);
				}
			}
			else if (null != existingRows && !optionEnabled)
			{
				// need to remove the items for this option
				final int total = rows.size();
				for (int i = 0; i < total; i++)
				{
					final ListRow row = rows.get(i);
					if (row.option == option)
					{
						// Removing from the end backwards keeps the lower positions valid while
						// deleting.
						for (int k = existingRows.length - 1; k >= 0; k--)
						{
							rows.remove(i + k);
							notifyItemRemoved(i + k);
						}
						break;
					}
				}
			}
			else if (null != existingRows)
			{
				// at this point we have a list of rows which may need to be updated
				final int[] selected = values.get(option.id);
				final int total = rows.size();
				int rawIndex = 0;
				// rawIndex becomes the adapter position of the option's first row, used to turn
				// offsets in existingRows into notify positions.
				for (rawIndex = 0; rawIndex < total; rawIndex++)
				{
					// find the first row of this option
					if (rows.get(rawIndex).option == option)
						break;

				}

				// go through each row and see if we need to update them
				if (!option.displayAsGrid)
				{
					for (int i = 0; i < existingRows.length; i++)
					{
						int instance = i;
						// For multi-instance options slot 0 is the header, so slot i maps to
						// instance i-1.
						if (option.instanceCount > 1)
						{
							if (i == 0)
								// skip the name
								continue;
							instance -= 1;
						}

						final ListRow row = existingRows[i];
						final int selection = selected[instance];

						if (0 != selection)
						{
							// this is a selected item
							if (null == row.value || row.value.id != selection)
							{
								row.value = option.valuesById.get(selection);
								notifyItemChanged(rawIndex + i);
							}
							else if(sizeChanged && row.value.sizeExtraCosts != null)
							{
								// option value has different price for different sizes
								notifyItemChanged(rawIndex + i);
							}
						}
						else
						{
							if (null != row.value)
							{
								row.value = null;
								notifyItemChanged(rawIndex + i);
							}
						}
					}
				}
				else if (sizeChanged)
				{
					// if the size changed then update the prices. Skip index 0 as it's the option name
					for (int i = 1; i < existingRows.length; i++)
						notifyItemChanged(rawIndex + i);
				}
			}
		}
	}


	@Override
	public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		return inflateViewHolder(parent, viewType);
	}

	public ItemViewHolder inflateViewHolder(ViewGroup parent, int viewType)
	{
		final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		final ItemViewHolder rtn;
		if (viewType == 0)
		{
			final View itemView = inflater.inflate(R.layout.complex_item_single_view_holder, parent, false);
			rtn = new SingleValueHolder(itemView, listener);
		}
		else if (viewType == 2)
		{
			final View itemView = inflater.inflate(R.layout.complex_item_multi_name_holder, parent, false);
			rtn = new NameHolder(itemView, listener);
		}
		else if (viewType == 1)
		{
			final View itemView = inflater.inflate(R.layout.complex_item_multi_value_holder, parent, false);
			rtn = new MultiValueHolder(itemView, listener);
		}
		else if (viewType == 3)
		{
			final View itemView = inflater.inflate(R.layout.complex_item_grid_checkbox_vh, parent, false);
			rtn = new GridCheckboxHolder(itemView, listener);
		}
		else
		{
			final View itemView = inflater.inflate(R.layout.complex_item_grid_adders_vh, parent, false);
			rtn = new GridAddersHolder(itemView, listener);
		}
		return rtn;
	}


	@Override
	public void onBindViewHolder(ItemViewHolder holder, int position)
	{

		ListRow row = rows.get(position);
		// The holder receives this option's current selection array along with the row.
		holder.bind(row, sizeId, optionValues.get(row.option.id));

		// logic for which dividers to show. we don't have much work to do because the options for an item are always in groups
		if (row.type == 0)
		{
			// A single row shows a top divider only when it follows a grouped row. The very first
			// row never shows one.
			holder.setDividers(position > 0 && rows.get(position - 1).type != 0, false);
		}
		else if (row.type == 2)
		{
			// the header needs always to show the top divider
			holder.setDividers(true, false);
		}
		else
		{
			// value rows inside a group show no dividers
			holder.setDividers(false, false);
		}
	}

	@Override
	public int getItemCount()
	{
		return rows.size();
	}

	@Override
	public int getItemViewType(int position)
	{
		return rows.get(position).type;
	}
}
