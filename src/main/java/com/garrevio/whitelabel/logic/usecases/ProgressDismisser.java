package com.garrevio.whitelabel.logic.usecases;

import com.garrevio.whitelabel.activities.BaseActivity;
import com.garrevio.whitelabel.helpers.UpgradeDialog;

/**
 * Holds no state, so one shared instance is enough. The argument must be a BaseActivity or the
 * cast throws.
 */
final class ProgressDismisser implements rx.functions.Action1 {
	private static final ProgressDismisser INSTANCE = new ProgressDismisser();

	private ProgressDismisser() {  }

	public static rx.functions.Action1 get() { 
		return INSTANCE;
	}
  
	@Override public void call(Object o) { 
		UpgradeDialog.show((BaseActivity) o, true);
	}
}
