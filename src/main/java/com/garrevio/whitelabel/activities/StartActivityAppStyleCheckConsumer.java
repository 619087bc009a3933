/*
 * Raw Action1 that casts each item to Boolean and passes it to onAppStyleCheckResult; an item of
 * another type throws ClassCastException before the activity is reached.
 */
package com.garrevio.whitelabel.activities;

final class StartActivityAppStyleCheckConsumer implements rx.functions.Action1
{
	private final StartActivity activity;

	private StartActivityAppStyleCheckConsumer(final StartActivity activity)
	{
		this.activity = activity;
	}

	public static rx.functions.Action1 create(final StartActivity activity)
	{
		return new StartActivityAppStyleCheckConsumer(activity);
	}

	@Override
	public void call(final Object passed)
	{
		activity.onAppStyleCheckResult((Boolean) passed);
	}
}
