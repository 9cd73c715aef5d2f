// Stand-in for Picasso under the shrunk name the app calls; hands on to the real Picasso.
package com.b.a;

import android.content.Context;

import com.squareup.picasso.Picasso;

public final class t {
    private final Picasso picasso;

    private t(Picasso picasso) {
        this.picasso = picasso;
    }

    /** The Picasso singleton. */
    public static t a(Context context) {
        return new t(Picasso.with(context));
    }

    /** A request for the image at url. */
    public ImageRequest a(String url) {
        return new ImageRequest(picasso.load(url));
    }
}
