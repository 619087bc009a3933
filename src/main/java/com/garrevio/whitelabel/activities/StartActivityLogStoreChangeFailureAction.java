package com.garrevio.whitelabel.activities;

/**
 * Parameterless action that forwards to the activity's logStoreChangeFailure.
 */
final class StartActivityLogStoreChangeFailureAction implements rx.b.a_2
{
private final StartActivity activity;

private StartActivityLogStoreChangeFailureAction(final StartActivity activity)
{
	this.activity = activity;
}

public static rx.b.a_2 create(final StartActivity activity)
{
	return new StartActivityLogStoreChangeFailureAction(activity);
}

@Override
public void a()
{
	activity.logStoreChangeFailure();
}
}
