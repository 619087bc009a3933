/*
 * Runs as an argument-free step, so the use case has to be bound when the step is created rather
 * than arrive as a stream item.
 */
package com.garrevio.whitelabel.activities;

import com.garrevio.whitelabel.logic.usecases.UCGetVersionUrl;

/**
 * Keeps the UCGetVersionUrl given at creation and passes it to showNetworkErrorDialog on each
 * call.
 */
final class StartActivityVersionAlertStep implements rx.functions.Action0
{
private final StartActivity activity;
private final UCGetVersionUrl useCase;

private StartActivityVersionAlertStep(final StartActivity activity, final UCGetVersionUrl useCase)
{
	this.activity = activity;
	this.useCase = useCase;
}

public static rx.functions.Action0 create(final StartActivity activity, final UCGetVersionUrl useCase)
{
	return new StartActivityVersionAlertStep(activity, useCase);
}

@Override
public void call()
{
	// Any exception from showNetworkErrorDialog propagates to the code running this action.
	activity.showNetworkErrorDialog(useCase);
}
}
