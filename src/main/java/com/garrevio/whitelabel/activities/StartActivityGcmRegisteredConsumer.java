/*
 * Casts each item to Boolean and forwards it to onGcmRegistered on the activity captured at
 * creation; any other item type throws before the call.
 */
package com.garrevio.whitelabel.activities;

final class StartActivityGcmRegisteredConsumer implements rx.functions.Action1
{
private final StartActivity activity;

private StartActivityGcmRegisteredConsumer(final StartActivity activity)
{
	this.activity = activity;
}

public static rx.functions.Action1 create(final StartActivity activity)
{
	return new StartActivityGcmRegisteredConsumer(activity);
}

@Override
public void call(final Object done)
{
	activity.onGcmRegistered((Boolean) done);
}
}
