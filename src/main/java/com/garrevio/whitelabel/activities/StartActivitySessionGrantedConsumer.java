/*
 * Casts each emitted item to Boolean and passes it to onSessionGranted on the captured activity;
 * items of another type throw ClassCastException.
 */
package com.garrevio.whitelabel.activities;

final class StartActivitySessionGrantedConsumer implements rx.functions.Action1
{
	private final StartActivity activity;

	private StartActivitySessionGrantedConsumer(final StartActivity activity)
	{
		this.activity = activity;
	}

	public static rx.functions.Action1 create(final StartActivity activity)
	{
		return new StartActivitySessionGrantedConsumer(activity);
	}

	@Override
	public void call(final Object granted)
	{
		activity.onSessionGranted((Boolean) granted);
	}
}
