package com.garrevio.whitelabel.fragments.menu;

import rx.b.b_2;

/**
 * Forwards each emitted value to onVoucherApplied and keeps no state between calls.
 */
final class MenuFragmentBooleanCallback implements b_2 {
	private final MenuFragment fragment;

	private MenuFragmentBooleanCallback(MenuFragment fragment) {
		this.fragment = fragment;
	}

	public static b_2 create(MenuFragment fragment) {
		return new MenuFragmentBooleanCallback(fragment);
	}

	@Override
	public void call(Object o) {
		// Anything other than a Boolean or null makes this cast throw ClassCastException.
		fragment.onVoucherApplied((Boolean) o);
	}
}
