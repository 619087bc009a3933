/*
 * Wraps MenuFragment.hideProgress as an RxJava Action0, so an Rx chain hides the fragment's
 * progress indicator whenever it invokes call().
 */
package com.garrevio.whitelabel.fragments.menu;

import rx.functions.Action0;

final class MenuFragmentHideProgressAction implements Action0 {
	private final MenuFragment fragment;

	private MenuFragmentHideProgressAction(MenuFragment fragment) {
		this.fragment = fragment;
	}

	public static Action0 create(MenuFragment fragment) {
		return new MenuFragmentHideProgressAction(fragment);
	}

	@Override
	public void call() {
		fragment.hideProgress();
	}
}
