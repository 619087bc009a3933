package com.garrevio.whitelabel.activities;

import com.garrevio.whitelabel.logic.usecases.UCGetVersionUrl;

/**
 * Keeps the UCGetVersionUrl given at creation and passes it to showNetworkErrorDialog on each
 * call.
 */
final class StartActivityVersionAlertStep implements rx.functions.Action0
{
private final StartActivity activity;
private final UCGetVersionUrl versionUrl;

private StartActivityVersionAlertStep(final StartActivity activity, final UCGetVersionUrl versionUrl)
{
	this.activity = activity;
	this.versionUrl = versionUrl;
}

public static rx.functions.Action0 create(final StartActivity activity, final UCGetVersionUrl versionUrl)
{
	return new StartActivityVersionAlertStep(activity, versionUrl);
}

@Override
public void call()
{
	activity.showNetworkErrorDialog(versionUrl);
}
}
