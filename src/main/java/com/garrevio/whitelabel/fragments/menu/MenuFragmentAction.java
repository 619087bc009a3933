package com.garrevio.whitelabel.fragments.menu;

import rx.b.a_2;

/**
 * Takes no value and runs onVoucherFailed on the fragment fixed at creation.
 */
final class MenuFragmentAction implements a_2 {
	private final MenuFragment fragment;

	private MenuFragmentAction(MenuFragment fragment) {
		this.fragment = fragment;
	}

	public static a_2 create(MenuFragment fragment) {
		return new MenuFragmentAction(fragment);
	}

	@Override
	public void a() {
		fragment.onVoucherFailed();
	}
}
