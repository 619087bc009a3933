package com.garrevio.whitelabel.fragments.menu;

import android.view.View;

/**
 * Sends every click to the fragment's onClearClick. It is built through create, since the
 * constructor is private.
 */
final class MenuFragmentClickListener implements View.OnClickListener {

	private final MenuFragment fragment;

	private MenuFragmentClickListener(MenuFragment fragment) {
		this.fragment = fragment;
	}

	public static View.OnClickListener create(MenuFragment fragment) { return new MenuFragmentClickListener(fragment); }

	@Override
	public void onClick(View v) { fragment.onClearClick(v); }
}
