// Stand-in for the support library's NotificationCompat, under the shrunk name the app calls:
// the builder and styles hand on to the framework's Notification.Builder and styles.
package android.support.v4.b;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

public class ak {

    /** The builder. */
    public static class d {
        private final Notification.Builder builder;
        private Style style;
        /** The content intent, applied at build. */
        public PendingIntent d;
        /** The large icon, applied at build. */
        public Bitmap g;

        public d(Context context) {
            builder = new Notification.Builder(context);
        }

        /** Small icon. */
        public d a(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        /** Ticker. */
        public d c(CharSequence ticker) {
            builder.setTicker(ticker);
            return this;
        }

        /** When. */
        public d a(long when) {
            builder.setWhen(when);
            return this;
        }

        /** Auto-cancel. */
        public d a() {
            builder.setAutoCancel(true);
            return this;
        }

        /** Title. */
        public d a(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        /** Text. */
        public d b(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        public d a(Uri sound) {
            builder.setSound(sound);
            return this;
        }

        public d a(Style style) {
            this.style = style;
            return this;
        }

        /** Builds the notification. */
        public Notification b() {
            if (d != null) {
                builder.setContentIntent(d);
            }
            if (g != null) {
                builder.setLargeIcon(g);
            }
            if (style != null) {
                builder.setStyle(style.c());
            }
            return builder.build();
        }
    }

    /** Base of the styles: the framework style to apply at build. */
    public abstract static class Style {
        abstract Notification.Style c();
    }

    /** Big text style. */
    public static class f extends Style {
        private final Notification.BigTextStyle style = new Notification.BigTextStyle();

        public f a(CharSequence text) {
            style.bigText(text);
            return this;
        }

        @Override
        Notification.Style c() {
            return style;
        }
    }

    /** Big picture style. */
    public static class b_2 extends Style {
        private final Notification.BigPictureStyle style = new Notification.BigPictureStyle();
        /** The picture, applied at build. */
        public Bitmap a;

        /** Title. */
        public b_2 a(CharSequence title) {
            style.setBigContentTitle(title);
            return this;
        }

        /** Summary. */
        public b_2 b(CharSequence summary) {
            style.setSummaryText(summary);
            return this;
        }

        @Override
        Notification.Style c() {
            return style.bigPicture(a);
        }
    }
}
