/*
 * A stateless button callback shared through one instance made in the static initializer. Each
 * press passes the dialog and action to the static onNetworkErrorDismissed on StartActivity, so
 * the dialog keeps no reference to any activity.
 */
package com.garrevio.whitelabel.activities;

final class StartActivityNetworkErrorDismissCallback implements com.afollestad.materialdialogs.MaterialDialog
																									  .SingleButtonCallback
{
	private static final StartActivityNetworkErrorDismissCallback instance;

	static
	{
		instance = new StartActivityNetworkErrorDismissCallback();
	}

	public static com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback get()
	{
		return instance;
	}

	private StartActivityNetworkErrorDismissCallback()
	{
	}

	@Override
	public void onClick(final com.afollestad.materialdialogs.MaterialDialog dialog,
			final com.afollestad.materialdialogs.DialogAction which)
	{
		StartActivity.onNetworkErrorDismissed(dialog, which);
	}
}
