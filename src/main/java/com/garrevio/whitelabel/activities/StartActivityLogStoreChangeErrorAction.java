package com.garrevio.whitelabel.activities;

/**
 * Parameterless action that forwards to the activity's logStoreChangeError.
 */
final class StartActivityLogStoreChangeErrorAction implements rx.functions.Action0
{
private final StartActivity activity;

private StartActivityLogStoreChangeErrorAction(final StartActivity activity)
{
	this.activity = activity;
}

public static rx.functions.Action0 create(final StartActivity activity)
{
	return new StartActivityLogStoreChangeErrorAction(activity);
}

@Override
public void call()
{
	activity.logStoreChangeError();
}
}
