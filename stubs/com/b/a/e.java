// Stand-in for Picasso's Callback under the shrunk name the app calls; a() is the error call.
package com.b.a;

public interface e {
    void a();
}
