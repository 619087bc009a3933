/*
 * Callable that defers a sampled bitmap decode until it is invoked. It passes the target width,
 * height and resources captured at creation to decodeSampledBitmap on the decoder. Any exception
 * from the decoder propagates out of call to whoever invokes the Callable.
 */
package com.garrevio.whitelabel.activities;

import android.content.res.Resources;

import java.util.concurrent.Callable;

final class StartActivityBitmapLoader implements Callable
{
	private final StartActivity.BitmapDecoder owner;
	private final int width;
	private final int height;
	private final Resources resources;

	private StartActivityBitmapLoader(final StartActivity.BitmapDecoder owner, final int width,
			final int height, final Resources resources)
	{
		this.owner = owner;
		this.width = width;
		this.height = height;
		this.resources = resources;
	}

	public static Callable create(final StartActivity.BitmapDecoder owner, final int width,
			final int height, final Resources resources)
	{
		return new StartActivityBitmapLoader(owner, width, height, resources);
	}

	@Override
	public Object call() throws Exception
	{
		return owner.decodeSampledBitmap(width, height, resources);
	}
}
