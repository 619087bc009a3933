/*
 * Passes each emitted item, cast to Boolean, to onBusinessCheckResult on the activity fixed at
 * creation; a non-Boolean item fails the cast.
 */
package com.garrevio.whitelabel.activities;

final class StartActivityBusinessCheckConsumer implements rx.functions.Action1
{
	private final StartActivity activity;

	private StartActivityBusinessCheckConsumer(final StartActivity activity)
	{
		this.activity = activity;
	}

	public static rx.functions.Action1 create(final StartActivity activity)
	{
		return new StartActivityBusinessCheckConsumer(activity);
	}

	@Override
	public void call(final Object result)
	{
		activity.onBusinessCheckResult((Boolean) result);
	}
}
