/*
 * Casts each emitted item to UCGetVersionUrl and passes it to checkVersion on the captured
 * activity; a null passes the cast unchanged, while any other type throws ClassCastException.
 */
package com.garrevio.whitelabel.activities;

import com.garrevio.whitelabel.logic.usecases.UCGetVersionUrl;

final class StartActivityVersionUrlConsumer implements rx.functions.Action1
{
private final StartActivity activity;

private StartActivityVersionUrlConsumer(final StartActivity activity)
{
	this.activity = activity;
}

public static rx.functions.Action1 create(final StartActivity activity)
{
	return new StartActivityVersionUrlConsumer(activity);
}

@Override
public void call(final Object useCase)
{
	activity.checkVersion((UCGetVersionUrl) useCase);
}
}
