/*
 * Binds an Item to a MenuFragment so that a MaterialDialog button press calls onQuickAddConfirmed
 * with that item, the dialog and the pressed action. The item is fixed at construction, so each
 * dialog needs its own instance.
 */
package com.garrevio.whitelabel.fragments.menu;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garrevio.whitelabel.catalog.Item;

final class MenuFragmentQuickAddCallback implements MaterialDialog.SingleButtonCallback {
	private final MenuFragment fragment;
	private final Item item;

	private MenuFragmentQuickAddCallback(MenuFragment fragment, Item item) {
		this.fragment = fragment;
		this.item = item;
	}

	public static MaterialDialog.SingleButtonCallback create(MenuFragment fragment, Item item) {
		return new MenuFragmentQuickAddCallback(fragment, item);
	}

	@Override
	public void onClick(MaterialDialog dialog, DialogAction action) {
		fragment.onQuickAddConfirmed(item, dialog, action);
	}
}
