/*
 * Forwards a past-order row's click to PastOrderHolder.onClicked, passing along the
 * OrderClickListener it was created with, so the holder decides what to report.
 */
package com.garrevio.whitelabel.fragments.pastorders;

import android.view.View;

final class PastOrderClickListener implements View.OnClickListener {

	private final PastOrderHolder holder;
	private final OrderClickListener listener;

	private PastOrderClickListener( PastOrderHolder holder, OrderClickListener listener ) {
		this.holder = holder;
		this.listener = listener;
	}

	public static View.OnClickListener create( PastOrderHolder holder, OrderClickListener listener ) {
		return new PastOrderClickListener(holder, listener);
	}

	@Override
	public void onClick( View v ) {
		holder.onClicked(listener, v);
	}
}
