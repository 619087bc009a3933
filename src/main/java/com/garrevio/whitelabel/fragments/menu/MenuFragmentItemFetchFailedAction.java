/*
 * Wraps MenuFragment.onItemFetchFailed as an RxJava Action0. Each call() forwards to the one
 * fragment that was fixed through create.
 */
package com.garrevio.whitelabel.fragments.menu;

import rx.functions.Action0;

final class MenuFragmentItemFetchFailedAction implements Action0 {
	private final MenuFragment fragment;

	private MenuFragmentItemFetchFailedAction(MenuFragment fragment) {
		this.fragment = fragment;
	}

	public static Action0 create(MenuFragment fragment) {
		return new MenuFragmentItemFetchFailedAction(fragment);
	}

	@Override
	public void call() {
		fragment.onItemFetchFailed();
	}
}
