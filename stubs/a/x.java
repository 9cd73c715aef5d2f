// Stand-in for OkHttp's Request under the shrunk name the app calls; its builder is the real
// okhttp3.Request.Builder.
package a;

import okhttp3.Request;

public final class x {
    private x() {
    }

    public static class a_2 extends Request.Builder {
        /** Sets the Cache-Control header. */
        public a_2 a(d cacheControl) {
            cacheControl(cacheControl.cacheControl);
            return this;
        }
    }
}
