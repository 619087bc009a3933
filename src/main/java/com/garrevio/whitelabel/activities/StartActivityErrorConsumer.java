package com.garrevio.whitelabel.activities;

/**
 * Routes stream errors to the nearby-stores loader; the typed parameter means no cast is needed.
 */
final class StartActivityErrorConsumer implements rx.functions.Action1<Throwable>
{
	private final StartActivity.NearbyStoresLoader owner;

	private StartActivityErrorConsumer(final StartActivity.NearbyStoresLoader owner)
	{
		this.owner = owner;
	}

	public static rx.functions.Action1<Throwable> create(final StartActivity.NearbyStoresLoader owner)
	{
		return new StartActivityErrorConsumer(owner);
	}

	@Override
	public void call(final Throwable error)
	{
		owner.onStoresError(error);
	}
}
