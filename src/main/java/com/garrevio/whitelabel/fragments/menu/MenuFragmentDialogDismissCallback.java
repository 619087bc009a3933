package com.garrevio.whitelabel.fragments.menu;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Holds no state, so one shared instance serves every dialog. It only forwards to
 * MenuFragment.dismissDialog.
 */
final class MenuFragmentDialogDismissCallback implements MaterialDialog.SingleButtonCallback {
	private static final MenuFragmentDialogDismissCallback INSTANCE = new MenuFragmentDialogDismissCallback();

	private MenuFragmentDialogDismissCallback() {
	}

	public static MaterialDialog.SingleButtonCallback getInstance() {
		return INSTANCE;
	}

	@Override
	public void onClick(MaterialDialog dialog, DialogAction action) {
		MenuFragment.dismissDialog(dialog, action);
	}
}
