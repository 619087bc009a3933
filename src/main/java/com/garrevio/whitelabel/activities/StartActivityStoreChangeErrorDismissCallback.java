/*
 * A stateless button callback shared through one instance built in the static initializer. Each
 * press hands the dialog and action to the static onStoreChangeErrorDismissed on StartActivity, so
 * no activity reference is held.
 */
package com.garrevio.whitelabel.activities;

final class StartActivityStoreChangeErrorDismissCallback implements com.afollestad.materialdialogs.MaterialDialog
																									  .SingleButtonCallback
{
	private static final StartActivityStoreChangeErrorDismissCallback instance;

	static
	{
		instance = new StartActivityStoreChangeErrorDismissCallback();
	}

	public static com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback get()
	{
		return instance;
	}

	private StartActivityStoreChangeErrorDismissCallback()
	{
	}

	@Override
	public void onClick(final com.afollestad.materialdialogs.MaterialDialog dialog,
			final com.afollestad.materialdialogs.DialogAction which)
	{
		StartActivity.onStoreChangeErrorDismissed(dialog, which);
	}
}
