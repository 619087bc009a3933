package com.garrevio.whitelabel.activities;

/**
 * Parameterless action that asks the activity to hide progress after a cancel.
 */
final class StartActivityHideProgressAfterCancelAction implements rx.b.a_2
{
private final StartActivity activity;

private StartActivityHideProgressAfterCancelAction(final StartActivity activity)
{
	this.activity = activity;
}

public static rx.b.a_2 create(final StartActivity activity)
{
	return new StartActivityHideProgressAfterCancelAction(activity);
}

@Override
public void a()
{
	activity.hideProgressAfterCancel();
}
}
