/*
 * Dialog cancel listener that passes the canceled dialog, together with the ConnectivityManager
 * captured at creation, to onNoConnectionDismissed on the start activity. It fires on a cancel,
 * such as back or an outside touch when the dialog allows it, and not on a button press.
 */
package com.garrevio.whitelabel.activities;

import android.content.DialogInterface;
import android.net.ConnectivityManager;

final class StartActivityCancelListener implements DialogInterface.OnCancelListener
{
	private final StartActivity activity;
	private final ConnectivityManager connectivityManager;

	private StartActivityCancelListener(final StartActivity activity,
			final ConnectivityManager connectivityManager)
	{
		this.activity = activity;
		this.connectivityManager = connectivityManager;
	}

	public static DialogInterface.OnCancelListener create(final StartActivity activity,
			final ConnectivityManager connectivityManager)
	{
		return new StartActivityCancelListener(activity, connectivityManager);
	}

	@Override
	public void onCancel(final DialogInterface dialog)
	{
		activity.onNoConnectionDismissed(connectivityManager, dialog);
	}
}
