// Stand-in for Picasso's NetworkPolicy under the shrunk name the app calls; maps to the real one.
package com.b.a;

import com.squareup.picasso.NetworkPolicy;

public enum q {
    OFFLINE(NetworkPolicy.OFFLINE);

    final NetworkPolicy policy;

    q(NetworkPolicy policy) {
        this.policy = policy;
    }
}
