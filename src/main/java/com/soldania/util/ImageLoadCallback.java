package com.soldania.util;

import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.b.a.t;
import com.soldania.R;

/**
 * When a() is called, loads url into view again with a fixed drawable.
 */
public final class ImageLoadCallback implements com.b.a.e {
    final AppUtils utils;
    final String url;
    final ImageView view;

    public ImageLoadCallback(AppUtils utils, String url, ImageView view) {
        this.utils = utils;
        this.url = url;
        this.view = view;
    }

    @Override
    public final void a() {
        // The same drawable is used both as the placeholder and on failure.
        t.a(AppUtils.getInstance())
                .a(this.url)
                .b(ContextCompat.getDrawable(AppUtils.getContext(), R.drawable.common_full_open_on_phone))
                .a(ContextCompat.getDrawable(AppUtils.getContext(), R.drawable.common_full_open_on_phone))
                .a(this.view, null);
    }
}
