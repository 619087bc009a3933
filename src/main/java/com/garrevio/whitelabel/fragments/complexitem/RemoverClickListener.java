/*
 * Forwards clicks on a remover view to its GridAddersHolder's onRemoveClicked, passing the stored
 * OptionListener and the clicked view, mirroring AdderClickListener.
 */
package com.garrevio.whitelabel.fragments.complexitem;

import android.view.View;

final class RemoverClickListener implements View.OnClickListener
{

	private final GridAddersHolder holder;
	private final OptionListener listener;


	private RemoverClickListener(GridAddersHolder holder, OptionListener listener)
	{
		this.holder = holder;
		this.listener = listener;
	}

	/**
	 * Only way to build one, since the constructor is private.
	 */
	public static View.OnClickListener create(GridAddersHolder holder, OptionListener listener)
	{
		return new RemoverClickListener(holder, listener);
	}

	@Override
	public void onClick(View v)
	{
		holder.onRemoveClicked(listener, v);
	}
}
