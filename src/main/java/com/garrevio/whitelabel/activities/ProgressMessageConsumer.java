/*
 * Forwards each progress message from a stream to setProgressMessage on the activity given at
 * creation, so text shows the dialog and a null item dismisses it.
 */
package com.garrevio.whitelabel.activities;

final class ProgressMessageConsumer implements rx.functions.Action1<String>
{
	private final BaseActivity activity;

	private ProgressMessageConsumer(final BaseActivity activity)
	{
		this.activity = activity;
	}

	public static rx.functions.Action1<String> forActivity(final BaseActivity activity)
	{
		return new ProgressMessageConsumer(activity);
	}

	@Override
	public void call(final String message)
	{
		activity.setProgressMessage(message);
	}
}
