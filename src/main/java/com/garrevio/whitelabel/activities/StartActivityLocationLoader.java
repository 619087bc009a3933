/*
 * Callable that captures a location and, only when invoked, asks the PostcodeLocator for addresses
 * near it, returning the result as a raw Object. Any exception from the lookup is thrown out of
 * call.
 */
package com.garrevio.whitelabel.activities;

import android.location.Location;

import java.util.concurrent.Callable;

final class StartActivityLocationLoader implements Callable
{
	private final StartActivity.PostcodeLocator owner;
	private final android.location.Location location;

	private StartActivityLocationLoader(final StartActivity.PostcodeLocator owner, final Location location)
	{
		this.owner = owner;
		this.location = location;
	}

	public static Callable create(final StartActivity.PostcodeLocator owner, final Location location)
	{
		return new StartActivityLocationLoader(owner, location);
	}

	@Override
	public Object call() throws Exception
	{
		return owner.findAddressesNear(location);
	}
}
