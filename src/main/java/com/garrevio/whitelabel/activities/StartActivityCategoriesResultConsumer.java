/*
 * Casts each item to Boolean and forwards it to onCategoriesResult on the activity captured at
 * creation; any other item type throws on the cast.
 */
package com.garrevio.whitelabel.activities;

final class StartActivityCategoriesResultConsumer implements rx.functions.Action1
{
private final StartActivity activity;

private StartActivityCategoriesResultConsumer(final StartActivity activity)
{
	this.activity = activity;
}

public static rx.functions.Action1 create(final StartActivity activity)
{
	return new StartActivityCategoriesResultConsumer(activity);
}

@Override
public void call(final Object categoriesDone)
{
	activity.onCategoriesResult((Boolean) categoriesDone);
}
}
