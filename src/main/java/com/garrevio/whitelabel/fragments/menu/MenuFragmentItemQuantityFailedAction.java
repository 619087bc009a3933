/*
 * Hands MenuFragment.onItemQuantityFailed to RxJava as an Action0, so an Rx chain can report a
 * failed item quantity change without arguments.
 */
package com.garrevio.whitelabel.fragments.menu;

import rx.functions.Action0;

final class MenuFragmentItemQuantityFailedAction implements Action0 {
	private final MenuFragment fragment;

	private MenuFragmentItemQuantityFailedAction(MenuFragment fragment) {
		this.fragment = fragment;
	}

	public static Action0 create(MenuFragment fragment) {
		return new MenuFragmentItemQuantityFailedAction(fragment);
	}

	@Override
	public void call() {
		fragment.onItemQuantityFailed();
	}
}
