/*
 * One shared button callback, built once in the static initializer, that passes the dialog and
 * action to the static noop on StartActivity. It holds no activity, so sharing it across dialogs
 * carries no per-screen state.
 */
package com.garrevio.whitelabel.activities;

final class StartActivityDialogNoopCallback implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback
{
	private static final StartActivityDialogNoopCallback instance;

	static
	{
		instance = new StartActivityDialogNoopCallback();
	}

	public static com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback get()
	{
		return instance;
	}

	private StartActivityDialogNoopCallback()
	{
	}

	@Override
	public void onClick(final com.afollestad.materialdialogs.MaterialDialog dialog,
			final com.afollestad.materialdialogs.DialogAction which)
	{
		StartActivity.noop(dialog, which);
	}
}
