package com.garrevio.whitelabel.activities;

/**
 * Each call() forwards to onStepComplete; there is no state besides the activity.
 */
final class StartActivityStepCompleteAction implements rx.functions.Action0
{
private final StartActivity activity;

private StartActivityStepCompleteAction(final StartActivity activity)
{
	this.activity = activity;
}

public static rx.functions.Action0 create(final StartActivity activity)
{
	return new StartActivityStepCompleteAction(activity);
}

@Override
public void call()
{
	activity.onStepComplete();
}
}
