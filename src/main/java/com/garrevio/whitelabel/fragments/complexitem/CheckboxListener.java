/*
 * Relays checked-state changes from a compound button to GridCheckboxHolder.onCheckboxChanged,
 * together with the stored OptionListener, the button and its new state.
 */
package com.garrevio.whitelabel.fragments.complexitem;

import android.widget.CompoundButton;

final class CheckboxListener implements CompoundButton.OnCheckedChangeListener
{
	private final GridCheckboxHolder holder;
	private final OptionListener listener;

	private CheckboxListener(GridCheckboxHolder holder, OptionListener listener)
	{
		this.holder = holder;
		this.listener = listener;
	}

	/**
	 * Only way to build one, since the constructor is private.
	 */
	public static CompoundButton.OnCheckedChangeListener create(GridCheckboxHolder holder, OptionListener listener)
	{
		return new CheckboxListener(holder, listener);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		holder.onCheckboxChanged(listener, buttonView, isChecked);
	}
}
