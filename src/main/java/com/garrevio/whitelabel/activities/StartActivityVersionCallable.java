/*
 * Callable that asks the start activity for the version URL only when invoked, returning it as a
 * raw Object and letting any exception pass to the caller.
 */
package com.garrevio.whitelabel.activities;

import java.util.concurrent.Callable;

final class StartActivityVersionCallable implements Callable
{
private final StartActivity activity;

private StartActivityVersionCallable(final StartActivity activity)
{
	this.activity = activity;
}

public static Callable create(final StartActivity activity)
{
	return new StartActivityVersionCallable(activity);
}

@Override
public Object call() throws Exception
{
	return activity.getVersionUrl();
}
}
