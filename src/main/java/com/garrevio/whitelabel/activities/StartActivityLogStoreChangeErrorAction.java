package com.garrevio.whitelabel.activities;

/**
 * Parameterless action that forwards to the activity's logStoreChangeError.
 */
final class StartActivityLogStoreChangeErrorAction implements rx.b.a_2
{
private final StartActivity activity;

private StartActivityLogStoreChangeErrorAction(final StartActivity activity)
{
	this.activity = activity;
}

public static rx.b.a_2 create(final StartActivity activity)
{
	return new StartActivityLogStoreChangeErrorAction(activity);
}

@Override
public void a()
{
	activity.logStoreChangeError();
}
}
