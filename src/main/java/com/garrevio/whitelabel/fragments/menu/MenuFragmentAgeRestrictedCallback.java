/*
 * Ties one Item to a MenuFragment so that a click on a MaterialDialog button calls
 * onAgeRestrictedConfirmed with that item, the dialog and the DialogAction pressed. A new instance
 * is needed for each item.
 */
package com.garrevio.whitelabel.fragments.menu;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garrevio.whitelabel.catalog.Item;

final class MenuFragmentAgeRestrictedCallback implements MaterialDialog.SingleButtonCallback {
	private final MenuFragment fragment;
	private final Item item;

	private MenuFragmentAgeRestrictedCallback(MenuFragment fragment, Item item) {
		this.fragment = fragment;
		this.item = item;
	}

	public static MaterialDialog.SingleButtonCallback create(MenuFragment fragment, Item item) {
		return new MenuFragmentAgeRestrictedCallback(fragment, item);
	}

	@Override
	public void onClick(MaterialDialog dialog, DialogAction action) {
		fragment.onAgeRestrictedConfirmed(item, dialog, action);
	}
}
