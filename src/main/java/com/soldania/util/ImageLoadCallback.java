/*
 * Picasso calls this when a load into view finishes. The url and view are kept so that onError can
 * start the same load again. That second load reaches the Application through
 * AppUtils.getInstance() and AppUtils.getContext(), so it needs AppUtils.onCreate to have run.
 */
package com.soldania.util;

import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.soldania.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

/**
 * When onError() is called, loads url into view again with a fixed drawable.
 */
public final class ImageLoadCallback implements Callback {
    final AppUtils utils;
    final String url;
    final ImageView view;

    public ImageLoadCallback(AppUtils utils, String url, ImageView view) {
        this.utils = utils;
        this.url = url;
        this.view = view;
    }

    @Override
    public final void onSuccess() {
    }

    @Override
    public final void onError() {
        // Passing a null callback ends the chain: if this second load also fails, the error
        // drawable stays and no further retry starts.
        Picasso.with(AppUtils.getInstance())
                .load(this.url)
                .placeholder(ContextCompat.getDrawable(AppUtils.getContext(), R.drawable.common_full_open_on_phone))
                .error(ContextCompat.getDrawable(AppUtils.getContext(), R.drawable.common_full_open_on_phone))
                .into(this.view, null);
    }
}
