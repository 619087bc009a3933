/*
 * Argument-free Action0 whose every call runs hideProgressAfterError on the captured activity; any
 * exception from that method reaches whoever invokes it.
 */
package com.garrevio.whitelabel.activities;

final class StartActivityHideProgressAfterErrorAction implements rx.functions.Action0
{
private final StartActivity activity;

private StartActivityHideProgressAfterErrorAction(final StartActivity activity)
{
	this.activity = activity;
}

public static rx.functions.Action0 create(final StartActivity activity)
{
	return new StartActivityHideProgressAfterErrorAction(activity);
}

@Override
public void call()
{
	activity.hideProgressAfterError();
}
}
