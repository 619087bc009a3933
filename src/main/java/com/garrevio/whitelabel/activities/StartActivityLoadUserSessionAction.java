/*
 * Action0 that runs loadUserSession on the activity captured at creation each time it is invoked,
 * with no arguments and no state of its own.
 */
package com.garrevio.whitelabel.activities;

final class StartActivityLoadUserSessionAction implements rx.functions.Action0
{
private final StartActivity activity;

private StartActivityLoadUserSessionAction(final StartActivity activity)
{
	this.activity = activity;
}

public static rx.functions.Action0 create(final StartActivity activity)
{
	return new StartActivityLoadUserSessionAction(activity);
}

@Override
public void call()
{
	activity.loadUserSession();
}
}
