package com.google.android.gms.internal.measurement;

import android.content.ContentResolver;
import android.net.Uri;

/**
 * Stand-in for the measurement SDK's config content loader (play-services-measurement, not in the
 * build): the resolver ({@link #a}) and URI ({@link #b}) of the (key, value) rows it reads.
 */
public final class b4_2 {
    /** The columns read: key and value. */
    public static final String[] i = {"key", "value"};

    public final ContentResolver a;
    public final Uri b;

    public b4_2(ContentResolver resolver, Uri uri) {
        this.a = resolver;
        this.b = uri;
    }
}
