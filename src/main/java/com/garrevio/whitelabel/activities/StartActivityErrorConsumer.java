/*
 * Typed Action1 for Throwables that hands each error to onAddressesError on the PostcodeLocator
 * captured at creation; unlike the raw consumers, it needs no cast.
 */
package com.garrevio.whitelabel.activities;

final class StartActivityErrorConsumer implements rx.functions.Action1<Throwable>
{
	private final StartActivity.PostcodeLocator owner;

	private StartActivityErrorConsumer(final StartActivity.PostcodeLocator owner)
	{
		this.owner = owner;
	}

	public static rx.functions.Action1<Throwable> create(final StartActivity.PostcodeLocator owner)
	{
		return new StartActivityErrorConsumer(owner);
	}

	@Override
	public void call(final Throwable error)
	{
		owner.onAddressesError(error);
	}
}
