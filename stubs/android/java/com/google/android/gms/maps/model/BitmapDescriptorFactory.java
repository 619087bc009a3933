// Stand-in for the Google Maps Android API's BitmapDescriptorFactory (play-services-maps), which can't
// be had here. It wraps a bitmap in a BitmapDescriptor value.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            throw new NullPointerException("bitmap must not be null");
        }
        return new BitmapDescriptor(bitmap);
    }
}
