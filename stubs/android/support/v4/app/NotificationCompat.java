// Stand-in for the support library's NotificationCompat: the builder and styles hand on to the
// framework's Notification.Builder and styles.
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

public class NotificationCompat {

    /** The builder. */
    public static class Builder {
        private final Notification.Builder builder;
        private Style style;
        /** The content intent, applied at build. */
        public PendingIntent mContentIntent;
        /** The large icon, applied at build. */
        public Bitmap mLargeIcon;

        public Builder(Context context) {
            builder = new Notification.Builder(context);
        }

        public Builder setSmallIcon(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        public Builder setTicker(CharSequence ticker) {
            builder.setTicker(ticker);
            return this;
        }

        public Builder setWhen(long when) {
            builder.setWhen(when);
            return this;
        }

        /**
         * This always turns auto-cancel on, whereas the library's setAutoCancel takes a boolean.
         */
        public Builder setAutoCancel() {
            builder.setAutoCancel(true);
            return this;
        }

        public Builder setContentTitle(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        public Builder setContentText(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        public Builder setSound(Uri sound) {
            builder.setSound(sound);
            return this;
        }

        public Builder setStyle(Style style) {
            this.style = style;
            return this;
        }

        public Notification build() {
            if (mContentIntent != null) {
                builder.setContentIntent(mContentIntent);
            }
            if (mLargeIcon != null) {
                builder.setLargeIcon(mLargeIcon);
            }
            if (style != null) {
                builder.setStyle(style.frameworkStyle());
            }
            return builder.build();
        }
    }

    /** Base of the styles: the framework style to apply at build. */
    public abstract static class Style {
        abstract Notification.Style frameworkStyle();
    }

    public static class BigTextStyle extends Style {
        private final Notification.BigTextStyle style = new Notification.BigTextStyle();

        public BigTextStyle bigText(CharSequence text) {
            style.bigText(text);
            return this;
        }

        @Override
        Notification.Style frameworkStyle() {
            return style;
        }
    }

    public static class BigPictureStyle extends Style {
        private final Notification.BigPictureStyle style = new Notification.BigPictureStyle();
        /** The picture, applied at build. */
        public Bitmap mPicture;

        public BigPictureStyle setBigContentTitle(CharSequence title) {
            style.setBigContentTitle(title);
            return this;
        }

        public BigPictureStyle setSummaryText(CharSequence summary) {
            style.setSummaryText(summary);
            return this;
        }

        @Override
        Notification.Style frameworkStyle() {
            return style.bigPicture(mPicture);
        }
    }
}
