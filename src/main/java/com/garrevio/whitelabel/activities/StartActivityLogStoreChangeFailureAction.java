package com.garrevio.whitelabel.activities;

/**
 * Parameterless action that forwards to the activity's logStoreChangeFailure.
 */
final class StartActivityLogStoreChangeFailureAction implements rx.functions.Action0
{
private final StartActivity activity;

private StartActivityLogStoreChangeFailureAction(final StartActivity activity)
{
	this.activity = activity;
}

public static rx.functions.Action0 create(final StartActivity activity)
{
	return new StartActivityLogStoreChangeFailureAction(activity);
}

@Override
public void call()
{
	activity.logStoreChangeFailure();
}
}
