/*
 * Answers whether any array in a SparseArray of selected value ids holds any of the given ids; a
 * null SparseArray and null entries count as no match.
 */
package com.garrevio.whitelabel.fragments.complexitem;

import android.util.SparseArray;

final class OptionValueFilter
{

	public static boolean containsAny(SparseArray<int[]> array, int... values)
	{
		boolean rtn = false;
		if (null != array)
		{
			final int entries = array.size();
			outer:
			for (int i = 0; i < entries; i++)
			{
				final int[] entry = array.valueAt(i);
				if (null == entry)
					continue;

				for (int optionValue : entry)
				{
					for (int value : values)
					{
						if (value == optionValue)
						{
							rtn = true;
							// Leaves both loops at the first match.
							break outer;
						}
					}
				}
			}
		}
		return rtn;
	}
}
