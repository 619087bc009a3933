/*
 * Casts each item to Void and forwards it to onVersionCheckDone. Only null items pass, so the item
 * is a completion signal that carries no data.
 */
package com.garrevio.whitelabel.activities;

final class StartActivityVersionCheckDoneConsumer implements rx.functions.Action1
{
private final StartActivity activity;

private StartActivityVersionCheckDoneConsumer(final StartActivity activity)
{
	this.activity = activity;
}

public static rx.functions.Action1 create(final StartActivity activity)
{
	return new StartActivityVersionCheckDoneConsumer(activity);
}

@Override
public void call(final Object done)
{
	activity.onVersionCheckDone((Void) done);
}
}
