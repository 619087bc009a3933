/*
 * Dialog button callback that keeps the store selection result captured when the dialog was built.
 * On a press it hands that result, with the dialog and the pressed action, to
 * onStoreChangeConfirmed on the start activity. The handler therefore receives the selection that
 * was current at build time, not whatever is current at the press.
 */
package com.garrevio.whitelabel.activities;

import com.garrevio.whitelabel.logic.usecases.user.StoreSelectionUseCase;

final class StartActivityAlertOkCallback implements
																				 com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback
{
private final StartActivity activity;
private final StoreSelectionUseCase.StoreSelectionResult result;

private StartActivityAlertOkCallback(final StartActivity activity,
		final StoreSelectionUseCase.StoreSelectionResult result)
{
	this.activity = activity;
	this.result = result;
}

public static com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback create(final StartActivity activity,
		final StoreSelectionUseCase.StoreSelectionResult result)
{
	return new StartActivityAlertOkCallback(activity, result);
}

@Override
public void onClick(final com.afollestad.materialdialogs.MaterialDialog dialog,
		final com.afollestad.materialdialogs.DialogAction which)
{
	activity.onStoreChangeConfirmed(result, dialog, which);
}
}
