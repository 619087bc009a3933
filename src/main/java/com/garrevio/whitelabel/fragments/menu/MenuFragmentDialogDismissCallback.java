package com.garrevio.whitelabel.fragments.menu;

import com.afollestad.materialdialogs.b_2;
import com.afollestad.materialdialogs.f;

/**
 * Holds no state, so one shared instance serves every dialog. It only forwards to
 * MenuFragment.access$2100.
 */
final class MenuFragmentDialogDismissCallback implements f.j {
	private static final MenuFragmentDialogDismissCallback INSTANCE = new MenuFragmentDialogDismissCallback();

	private MenuFragmentDialogDismissCallback() {
	}

	public static f.j getInstance() {
		return INSTANCE;
	}

	@Override
	public void a(f dialog, b_2 action) {
		MenuFragment.access$2100(dialog, action);
	}
}
