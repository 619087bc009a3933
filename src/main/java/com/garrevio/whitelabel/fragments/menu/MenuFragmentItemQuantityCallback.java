package com.garrevio.whitelabel.fragments.menu;

import rx.b.b_2;

final class MenuFragmentItemQuantityCallback implements b_2 {
	private final MenuFragment fragment;

	private MenuFragmentItemQuantityCallback(MenuFragment fragment) {
		this.fragment = fragment;
	}

	public static b_2 create(MenuFragment fragment) {
		return new MenuFragmentItemQuantityCallback(fragment);
	}

	@Override
	public void call(Object o) {
		// Anything other than a Boolean or null makes this cast throw ClassCastException.
		fragment.onItemQuantityChanged((Boolean) o);
	}
}
