package com.garrevio.whitelabel.fragments.menu;

import rx.b.a_2;

/**
 * Calls hideProgress on the fragment fixed at creation each time it runs, and carries nothing
 * else.
 */
final class MenuFragmentHideProgressAction implements a_2 {
	private final MenuFragment fragment;

	private MenuFragmentHideProgressAction(MenuFragment fragment) {
		this.fragment = fragment;
	}

	public static a_2 create(MenuFragment fragment) {
		return new MenuFragmentHideProgressAction(fragment);
	}

	@Override
	public void a() {
		fragment.hideProgress();
	}
}
