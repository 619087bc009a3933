package com.garrevio.whitelabel.activities;

import com.garrevio.whitelabel.logic.usecases.user.StoreSelectionUseCase;

/**
 * Holds the store selection result captured when the alert was built, so confirming hands that
 * same result back to the activity.
 */
final class StartActivityAlertOkCallback implements
																				 com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback
{
private final StartActivity activity;
private final StoreSelectionUseCase.StoreSelectionResult handler;

private StartActivityAlertOkCallback(final StartActivity activity,
		final StoreSelectionUseCase.StoreSelectionResult handler)
{
	this.activity = activity;
	this.handler = handler;
}

public static com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback create(final StartActivity activity,
		final StoreSelectionUseCase.StoreSelectionResult handler)
{
	return new StartActivityAlertOkCallback(activity, handler);
}

@Override
public void onClick(final com.afollestad.materialdialogs.MaterialDialog dialog,
		final com.afollestad.materialdialogs.DialogAction which)
{
	activity.onStoreChangeConfirmed(handler, dialog, which);
}
}
