/*
 * Button callback that hands the dialog and the pressed action to openWifiSettings on the captured
 * activity. It keeps no state of its own, so one instance can serve repeated presses.
 */
package com.garrevio.whitelabel.activities;

final class StartActivityDialogCallback implements com.afollestad.materialdialogs.MaterialDialog
																						   .SingleButtonCallback
{
private final StartActivity activity;

private StartActivityDialogCallback(final StartActivity activity)
{
	this.activity = activity;
}

public static com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback create(final StartActivity activity)
{
	return new StartActivityDialogCallback(activity);
}

@Override
public void onClick(final com.afollestad.materialdialogs.MaterialDialog dialog,
		final com.afollestad.materialdialogs.DialogAction which)
{
	activity.openWifiSettings(dialog, which);
}
}
