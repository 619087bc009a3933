package com.garrevio.whitelabel.fragments.menu;

import rx.functions.Action1;

/**
 * Captures the position at creation, so each result reaches onCategoryLoaded with the index it was
 * created for.
 */
final class MenuFragmentCategoryLoadedCallback implements Action1 {
	private final MenuFragment fragment;
	private final int position;

	private MenuFragmentCategoryLoadedCallback(MenuFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	public static Action1 create(MenuFragment fragment, int position) {
		return new MenuFragmentCategoryLoadedCallback(fragment, position);
	}

	@Override
	public void call(Object o) {
		fragment.onCategoryLoaded(position, (Boolean) o);
	}
}
