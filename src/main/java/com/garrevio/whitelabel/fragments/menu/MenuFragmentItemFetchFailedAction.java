package com.garrevio.whitelabel.fragments.menu;

import rx.b.a_2;

/**
 * Runs onItemFetchFailed on the fragment fixed at creation. It receives no error or value.
 */
final class MenuFragmentItemFetchFailedAction implements a_2 {
	private final MenuFragment fragment;

	private MenuFragmentItemFetchFailedAction(MenuFragment fragment) {
		this.fragment = fragment;
	}

	public static a_2 create(MenuFragment fragment) {
		return new MenuFragmentItemFetchFailedAction(fragment);
	}

	@Override
	public void a() {
		fragment.onItemFetchFailed();
	}
}
