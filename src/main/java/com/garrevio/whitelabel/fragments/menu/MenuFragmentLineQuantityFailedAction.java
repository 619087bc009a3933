/*
 * Hands MenuFragment.onLineQuantityFailed to RxJava as an Action0, so an Rx chain can report a
 * failed line quantity change without arguments.
 */
package com.garrevio.whitelabel.fragments.menu;

import rx.functions.Action0;

final class MenuFragmentLineQuantityFailedAction implements Action0 {
	private final MenuFragment fragment;

	private MenuFragmentLineQuantityFailedAction(MenuFragment fragment) {
		this.fragment = fragment;
	}

	public static Action0 create(MenuFragment fragment) {
		return new MenuFragmentLineQuantityFailedAction(fragment);
	}

	@Override
	public void call() {
		fragment.onLineQuantityFailed();
	}
}
