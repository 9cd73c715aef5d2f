// Stand-in for Picasso's RequestCreator as the app calls it; hands on to the real Picasso.
package com.b.a;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.RequestCreator;

public final class ImageRequest {
    private final RequestCreator request;

    ImageRequest(RequestCreator request) {
        this.request = request;
    }

    /** Network policy. */
    public ImageRequest a(q policy) {
        request.networkPolicy(policy.policy);
        return this;
    }

    /** Placeholder. */
    public ImageRequest b(Drawable placeholder) {
        request.placeholder(placeholder);
        return this;
    }

    /** Error image. */
    public ImageRequest a(Drawable error) {
        request.error(error);
        return this;
    }

    /** Loads into view; callback (may be null) hears only of failure, through a(). */
    public void a(ImageView view, final e callback) {
        if (callback == null) {
            request.into(view);
            return;
        }
        request.into(view, new Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError() {
                callback.a();
            }
        });
    }
}
