package com.garrevio.whitelabel.fragments.menu;

import rx.b.a_2;

/**
 * Takes no value from the source and runs onItemQuantityFailed on the fragment fixed at creation.
 */
final class MenuFragmentItemQuantityFailedAction implements a_2 {
	private final MenuFragment fragment;

	private MenuFragmentItemQuantityFailedAction(MenuFragment fragment) {
		this.fragment = fragment;
	}

	public static a_2 create(MenuFragment fragment) {
		return new MenuFragmentItemQuantityFailedAction(fragment);
	}

	@Override
	public void a() {
		fragment.onItemQuantityFailed();
	}
}
