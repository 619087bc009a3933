/*
 * Forwards clicks on an adder view to its GridAddersHolder's onAddClicked, passing along the
 * OptionListener and the clicked view.
 */
package com.garrevio.whitelabel.fragments.complexitem;

import android.view.View;

final class AdderClickListener implements View.OnClickListener
{

	private final GridAddersHolder holder;
	private final OptionListener listener;


	private AdderClickListener(GridAddersHolder holder, OptionListener listener)
	{
		this.holder = holder;
		this.listener = listener;
	}

	/**
	 * Only way to build one, since the constructor is private.
	 */
	public static View.OnClickListener create(GridAddersHolder holder, OptionListener listener)
	{
		return new AdderClickListener(holder, listener);
	}

	@Override
	public void onClick(View v)
	{
		holder.onAddClicked(listener, v);
	}
}
