package com.garrevio.whitelabel.activities;

/**
 * Parameterless action that asks the activity to hide progress after an error.
 */
final class StartActivityHideProgressAfterErrorAction implements rx.b.a_2
{
private final StartActivity activity;

private StartActivityHideProgressAfterErrorAction(final StartActivity activity)
{
	this.activity = activity;
}

public static rx.b.a_2 create(final StartActivity activity)
{
	return new StartActivityHideProgressAfterErrorAction(activity);
}

@Override
public void a()
{
	activity.hideProgressAfterError();
}
}
