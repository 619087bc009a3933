/*
 * Routes a view's clicks to MenuFragment.onClearClick, passing the clicked view on.
 */
package com.garrevio.whitelabel.fragments.menu;

import android.view.View;

/**
 * Sends every click to the fragment's onClearClick. It is built through create, since the
 * constructor is private.
 */
final class MenuFragmentClearClickListener implements View.OnClickListener {

	/**
	 * Held for the listener's whole life, so the fragment stays reachable while any view keeps
	 * this listener.
	 */
	private final MenuFragment fragment;

	private MenuFragmentClearClickListener(MenuFragment fragment) {
		this.fragment = fragment;
	}

	public static View.OnClickListener create(MenuFragment fragment) { return new MenuFragmentClearClickListener(fragment); }

	@Override
	public void onClick(View v) { fragment.onClearClick(v); }
}
