package com.garrevio.whitelabel.activities;

import java.util.List;

/**
 * The item is cast to a raw List, so an item of any other type throws before onStoresLoaded.
 */
final class StartActivityListConsumer implements rx.functions.Action1
{
	private final StartActivity.NearbyStoresLoader owner;

	private StartActivityListConsumer(final StartActivity.NearbyStoresLoader owner)
	{
		this.owner = owner;
	}

	public static rx.functions.Action1 create(final StartActivity.NearbyStoresLoader owner)
	{
		return new StartActivityListConsumer(owner);
	}

	@Override
	public void call(final Object events)
	{
		owner.onStoresLoaded((List) events);
	}
}
