/*
 * Forwards each item, cast to Boolean, to onSessionResult on the activity fixed at creation; a
 * non-Boolean item throws on the cast.
 */
package com.garrevio.whitelabel.activities;

final class StartActivityDoneBooleanConsumer implements rx.functions.Action1
{
private final StartActivity activity;

private StartActivityDoneBooleanConsumer(final StartActivity activity)
{
	this.activity = activity;
}

public static rx.functions.Action1 create(final StartActivity activity)
{
	return new StartActivityDoneBooleanConsumer(activity);
}

@Override
public void call(final Object done)
{
	activity.onSessionResult((Boolean) done);
}
}
