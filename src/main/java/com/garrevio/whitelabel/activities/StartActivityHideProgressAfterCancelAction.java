/*
 * Argument-free Action0 that calls hideProgressAfterCancel on the activity captured at creation
 * each time it runs; it holds no other state.
 */
package com.garrevio.whitelabel.activities;

final class StartActivityHideProgressAfterCancelAction implements rx.functions.Action0
{
private final StartActivity activity;

private StartActivityHideProgressAfterCancelAction(final StartActivity activity)
{
	this.activity = activity;
}

public static rx.functions.Action0 create(final StartActivity activity)
{
	return new StartActivityHideProgressAfterCancelAction(activity);
}

@Override
public void call()
{
	activity.hideProgressAfterCancel();
}
}
