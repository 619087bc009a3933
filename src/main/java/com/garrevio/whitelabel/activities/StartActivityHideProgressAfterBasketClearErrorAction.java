/*
 * Lets an Rx chain end by calling StartActivity.hideProgressAfterBasketClearError. Each create
 * returns a new instance, which keeps the activity referenced until the chain releases it.
 */
package com.garrevio.whitelabel.activities;

/**
 * Parameterless action that forwards to the activity's hideProgressAfterBasketClearError.
 */
final class StartActivityHideProgressAfterBasketClearErrorAction implements rx.functions.Action0
{
private final StartActivity activity;

private StartActivityHideProgressAfterBasketClearErrorAction(final StartActivity activity)
{
	this.activity = activity;
}

public static rx.functions.Action0 create(final StartActivity activity)
{
	return new StartActivityHideProgressAfterBasketClearErrorAction(activity);
}

@Override
public void call()
{
	activity.hideProgressAfterBasketClearError();
}
}
