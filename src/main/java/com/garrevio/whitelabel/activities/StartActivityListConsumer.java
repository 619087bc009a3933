package com.garrevio.whitelabel.activities;

import java.util.List;

/**
 * The item is cast to a raw List, so an item of any other type throws before onAddressesLoaded.
 */
final class StartActivityListConsumer implements rx.functions.Action1
{
	private final StartActivity.PostcodeLocator owner;

	private StartActivityListConsumer(final StartActivity.PostcodeLocator owner)
	{
		this.owner = owner;
	}

	public static rx.functions.Action1 create(final StartActivity.PostcodeLocator owner)
	{
		return new StartActivityListConsumer(owner);
	}

	@Override
	public void call(final Object addresses)
	{
		owner.onAddressesLoaded((List) addresses);
	}
}
