package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

import com.google.android.gms.dynamic.ObjectWrapper;

/**
 * Stand-in for the marker-icon factory, which Google Play services initialise (see GoogleMap): an
 * icon holds its bitmap.
 */
public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        // Works without the maps initialisation the real factory needs.
        return new BitmapDescriptor(ObjectWrapper.wrap(image));
    }
}
