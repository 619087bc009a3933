package com.garrevio.whitelabel.fragments.menu;

import rx.b.a_2;

/**
 * Takes no value from the source and runs onLineQuantityFailed on the fragment fixed at creation.
 */
final class MenuFragmentLineQuantityFailedAction implements a_2 {
	private final MenuFragment fragment;

	private MenuFragmentLineQuantityFailedAction(MenuFragment fragment) {
		this.fragment = fragment;
	}

	public static a_2 create(MenuFragment fragment) {
		return new MenuFragmentLineQuantityFailedAction(fragment);
	}

	@Override
	public void a() {
		fragment.onLineQuantityFailed();
	}
}
