/*
 * Adapts an RxJava one-argument action to MenuFragment.onCategoryLoaded, binding one fragment and
 * one category id per instance.
 */
package com.garrevio.whitelabel.fragments.menu;

import rx.functions.Action1;

/**
 * Captures the category id at creation, so each result reaches onCategoryLoaded with the category
 * it was created for.
 */
final class MenuFragmentCategoryLoadedCallback implements Action1 {
	private final MenuFragment fragment;
	private final int categoryId;

	private MenuFragmentCategoryLoadedCallback(MenuFragment fragment, int categoryId) {
		this.fragment = fragment;
		this.categoryId = categoryId;
	}

	public static Action1 create(MenuFragment fragment, int categoryId) {
		return new MenuFragmentCategoryLoadedCallback(fragment, categoryId);
	}

	@Override
	public void call(Object o) {
		// The emitted value must be a Boolean or null; any other type makes this cast throw
		// ClassCastException.
		fragment.onCategoryLoaded(categoryId, (Boolean) o);
	}
}
