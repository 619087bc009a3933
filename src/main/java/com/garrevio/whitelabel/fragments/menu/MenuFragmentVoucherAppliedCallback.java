/*
 * Adapts an RxJava one-argument action to MenuFragment.onVoucherApplied for the fragment given to
 * create.
 */
package com.garrevio.whitelabel.fragments.menu;

import rx.functions.Action1;

/**
 * Forwards each emitted value to onVoucherApplied and keeps no state between calls.
 */
final class MenuFragmentVoucherAppliedCallback implements Action1 {
	private final MenuFragment fragment;

	private MenuFragmentVoucherAppliedCallback(MenuFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Returns the raw Action1 type, so it can be passed where an untyped action is expected
	 * without a cast.
	 */
	public static Action1 create(MenuFragment fragment) {
		return new MenuFragmentVoucherAppliedCallback(fragment);
	}

	@Override
	public void call(Object o) {
		// Anything other than a Boolean or null makes this cast throw ClassCastException.
		fragment.onVoucherApplied((Boolean) o);
	}
}
