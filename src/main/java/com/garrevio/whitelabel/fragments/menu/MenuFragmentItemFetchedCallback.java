/*
 * Adapts an RxJava one-argument action to MenuFragment.onItemFetched; create returns it typed as
 * the raw Action1.
 */
package com.garrevio.whitelabel.fragments.menu;

import com.garrevio.whitelabel.catalog.Item;
import rx.functions.Action1;

/**
 * Holds no state beyond the fragment, so one instance can serve any number of emissions.
 */
final class MenuFragmentItemFetchedCallback implements Action1 {
	private final MenuFragment fragment;

	private MenuFragmentItemFetchedCallback(MenuFragment fragment) {
		this.fragment = fragment;
	}

	public static Action1 create(MenuFragment fragment) {
		return new MenuFragmentItemFetchedCallback(fragment);
	}

	@Override
	public void call(Object o) {
		// Anything other than an Item or null makes this cast throw ClassCastException.
		fragment.onItemFetched((Item) o);
	}
}
