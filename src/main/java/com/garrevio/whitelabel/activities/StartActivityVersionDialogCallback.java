/*
 * Button callback that keeps the version use case from when the dialog was built. On a press it
 * passes that use case, with the dialog and the pressed action, to onRetryNetworkError on the
 * start activity. Every press reuses the same captured instance.
 */
package com.garrevio.whitelabel.activities;

import com.garrevio.whitelabel.logic.usecases.UCGetVersionUrl;

final class StartActivityVersionDialogCallback implements com.afollestad.materialdialogs.MaterialDialog
																										   .SingleButtonCallback
{
private final StartActivity activity;
private final UCGetVersionUrl useCase;

private StartActivityVersionDialogCallback(final StartActivity activity, final UCGetVersionUrl useCase)
{
	this.activity = activity;
	this.useCase = useCase;
}

public static com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback create(final StartActivity activity,
		final UCGetVersionUrl useCase)
{
	return new StartActivityVersionDialogCallback(activity, useCase);
}

@Override
public void onClick(final com.afollestad.materialdialogs.MaterialDialog dialog,
		final com.afollestad.materialdialogs.DialogAction which)
{
	activity.onRetryNetworkError(useCase, dialog, which);
}
}
