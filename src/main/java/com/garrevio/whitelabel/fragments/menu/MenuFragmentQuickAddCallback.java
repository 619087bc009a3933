package com.garrevio.whitelabel.fragments.menu;

import com.afollestad.materialdialogs.b_2;
import com.afollestad.materialdialogs.f;
import com.garrevio.whitelabel.catalog.Item;

/**
 * Holds the Item captured at creation, so the fragment learns which item was confirmed, together
 * with the dialog and action passed in.
 */
final class MenuFragmentQuickAddCallback implements f.j {
	private final MenuFragment fragment;
	private final Item item;

	private MenuFragmentQuickAddCallback(MenuFragment fragment, Item item) {
		this.fragment = fragment;
		this.item = item;
	}

	public static f.j create(MenuFragment fragment, Item item) {
		return new MenuFragmentQuickAddCallback(fragment, item);
	}

	@Override
	public void a(f dialog, b_2 action) {
		fragment.onQuickAddConfirmed(item, dialog, action);
	}
}
