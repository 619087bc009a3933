/*
 * Adapts the store picker's listener interface to the start activity. Each pick triggers
 * updateAvailabilityUi, and no detail of the picked store passes through this listener.
 */
package com.garrevio.whitelabel.activities;

import com.garrevio.whitelabel.fragments.storepicker.StorePickerFragment;

final class StartActivityStorePickedListener implements StorePickerFragment
		.OnStorePickedListener
{
private final StartActivity activity;

private StartActivityStorePickedListener(final StartActivity activity)
{
	this.activity = activity;
}

public static StorePickerFragment.OnStorePickedListener create(final StartActivity activity)
{
	return new StartActivityStorePickedListener(activity);
}

@Override
public void onStorePicked()
{
	activity.updateAvailabilityUi();
}
}
