// Stand-in for OkHttp's CacheControl under the shrunk name the app calls; wraps the real
// okhttp3.CacheControl.
package a;

import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;

public final class d {
    final CacheControl cacheControl;

    d(CacheControl cacheControl) {
        this.cacheControl = cacheControl;
    }

    /** Builder; hands on to the real okhttp3.CacheControl.Builder. */
    public static final class a_2 {
        /** No-cache. */
        public boolean a;
        /** Only-if-cached. */
        public boolean f;

        private final CacheControl.Builder builder = new CacheControl.Builder();

        /** Max age. */
        public a_2 a(int maxAge, TimeUnit unit) {
            builder.maxAge(maxAge, unit);
            return this;
        }

        public d a() {
            if (a) builder.noCache();
            if (f) builder.onlyIfCached();
            return new d(builder.build());
        }
    }
}
