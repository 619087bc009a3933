/*
 * Casts each item to Void and hands it to onBasketCleared on the captured activity; only null
 * survives the cast, so the item is a bare signal.
 */
package com.garrevio.whitelabel.activities;

final class StartActivityVoidConsumer implements rx.functions.Action1
{
private final StartActivity activity;

private StartActivityVoidConsumer(final StartActivity activity)
{
	this.activity = activity;
}

public static rx.functions.Action1 create(final StartActivity activity)
{
	return new StartActivityVoidConsumer(activity);
}

@Override
public void call(final Object aVoid)
{
	activity.onBasketCleared((Void) aVoid);
}
}
