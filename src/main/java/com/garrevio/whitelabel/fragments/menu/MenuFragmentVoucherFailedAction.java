/*
 * Adapts an RxJava no-argument action to MenuFragment.onVoucherFailed, where only the event itself
 * matters.
 */
package com.garrevio.whitelabel.fragments.menu;

import rx.functions.Action0;

/**
 * Takes no value and runs onVoucherFailed on the fragment fixed at creation.
 */
final class MenuFragmentVoucherFailedAction implements Action0 {
	private final MenuFragment fragment;

	private MenuFragmentVoucherFailedAction(MenuFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * The constructor is private, so this is the only way to build one.
	 */
	public static Action0 create(MenuFragment fragment) {
		return new MenuFragmentVoucherFailedAction(fragment);
	}

	@Override
	public void call() {
		fragment.onVoucherFailed();
	}
}
