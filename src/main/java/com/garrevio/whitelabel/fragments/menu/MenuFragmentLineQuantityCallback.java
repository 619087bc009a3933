/*
 * Passes each value given to this RxJava Action1 on to MenuFragment.onLineQuantityChanged of the
 * fragment handed to create.
 */
package com.garrevio.whitelabel.fragments.menu;

import rx.functions.Action1;

final class MenuFragmentLineQuantityCallback implements Action1 {
	private final MenuFragment fragment;

	private MenuFragmentLineQuantityCallback(MenuFragment fragment) {
		this.fragment = fragment;
	}

	public static Action1 create(MenuFragment fragment) {
		return new MenuFragmentLineQuantityCallback(fragment);
	}

	@Override
	public void call(Object o) {
		// The raw Action1 receives an Object, so any value that is not a Boolean throws
		// ClassCastException here.
		fragment.onLineQuantityChanged((Boolean) o);
	}
}
