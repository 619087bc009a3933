package com.garrevio.whitelabel.fragments.menu;

import com.afollestad.materialdialogs.b_2;
import com.afollestad.materialdialogs.f;
import com.garrevio.whitelabel.catalog.Item;

/**
 * Holds the Item captured at creation, so the age-restriction confirmation reaches the fragment
 * with that item, the dialog and action.
 */
final class MenuFragmentAgeRestrictedCallback implements f.j {
	private final MenuFragment fragment;
	private final Item item;

	private MenuFragmentAgeRestrictedCallback(MenuFragment fragment, Item item) {
		this.fragment = fragment;
		this.item = item;
	}

	public static f.j create(MenuFragment fragment, Item item) {
		return new MenuFragmentAgeRestrictedCallback(fragment, item);
	}

	@Override
	public void a(f dialog, b_2 action) {
		fragment.onAgeRestrictedConfirmed(item, dialog, action);
	}
}
