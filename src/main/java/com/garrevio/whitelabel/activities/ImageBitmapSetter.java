/*
 * Adapts an ImageView into an RxJava Action1 so each emitted Bitmap is set on that view. The view
 * is fixed at creation, and call must run on the UI thread because it touches a view.
 */
package com.garrevio.whitelabel.activities;

import android.graphics.Bitmap;
import android.widget.ImageView;

final class ImageBitmapSetter implements rx.functions.Action1<Bitmap>
{
	private final ImageView imageView;

	private ImageBitmapSetter(final ImageView imageView)
	{
		this.imageView = imageView;
	}

	public static rx.functions.Action1<Bitmap> create(final ImageView imageView)
	{
		return new ImageBitmapSetter(imageView);
	}

	@Override
	public void call(final Bitmap bitmap)
	{
		imageView.setImageBitmap(bitmap);
	}
}
