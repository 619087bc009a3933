/*
 * An rx Action1 that shows the upgrade dialog for the activity it receives. It always passes true,
 * so show() opens the dialog rather than only clearing progress.
 */
package com.garrevio.whitelabel.logic.usecases;

import com.garrevio.whitelabel.activities.BaseActivity;
import com.garrevio.whitelabel.helpers.UpgradeDialog;

/**
 * Holds no state, so one shared instance is enough. The argument must be a BaseActivity or the
 * cast throws.
 */
final class UpgradeDialogAction implements rx.functions.Action1 {
	private static final UpgradeDialogAction INSTANCE = new UpgradeDialogAction();

	private UpgradeDialogAction() {  }

	public static rx.functions.Action1 get() { 
		return INSTANCE;
	}
  
	@Override public void call(Object o) { 
		UpgradeDialog.show((BaseActivity) o, true);
	}
}
