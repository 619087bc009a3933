package com.garrevio.whitelabel.fragments.menu;

import rx.b.b_2;

final class MenuFragmentLineQuantityCallback implements b_2 {
	private final MenuFragment fragment;

	private MenuFragmentLineQuantityCallback(MenuFragment fragment) {
		this.fragment = fragment;
	}

	public static b_2 create(MenuFragment fragment) {
		return new MenuFragmentLineQuantityCallback(fragment);
	}

	@Override
	public void call(Object o) {
		// Anything other than a Boolean or null makes this cast throw ClassCastException.
		fragment.onLineQuantityChanged((Boolean) o);
	}
}
