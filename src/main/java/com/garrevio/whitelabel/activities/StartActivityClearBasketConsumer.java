/*
 * Casts each item to Boolean and passes it to clearBasket on the captured activity, so the
 * stream's value becomes the call's argument.
 */
package com.garrevio.whitelabel.activities;

final class StartActivityClearBasketConsumer implements rx.functions.Action1
{
private final StartActivity activity;

private StartActivityClearBasketConsumer(final StartActivity activity)
{
	this.activity = activity;
}

public static rx.functions.Action1 create(final StartActivity activity)
{
	return new StartActivityClearBasketConsumer(activity);
}

@Override
public void call(final Object o)
{
	activity.clearBasket((Boolean) o);
}
}
