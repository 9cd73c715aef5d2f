package com.soldania.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.soldania.R;
import com.soldania.model.PushNotification;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

/**
 * Downloads notification images and posts notifications through the system notification manager
 * using the given context.
 */
public class NotificationHelper {

    private static String tag = NotificationHelper.class.getSimpleName();
    public Context context;

    public NotificationHelper(Context context) {
        this.context = context;
    }

    /**
     * Gets the current system time in milliseconds
     *
     * @return Time in milliseconds
     */
    public static long currentTimeMillis() {
        // Same value as System.currentTimeMillis(), read through a new Date.
        return new Date().getTime();
    }

    /**
     * Tries to download bitmap
     * @param imageUrl Uri to load image
     * @return Bitmap in case of success, null otherwise
     */
    public static Bitmap downloadBitmap(String imageUrl) {
        // Null is returned for a malformed URL, any I/O failure, or a body that does not decode as
        // an image; failures print a stack trace.
        Bitmap bitmap = null;
        try {
            URL url = new URL(imageUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Tries to download bitmap
     * @param imageUrl Uri to load image
     * @return Bitmap in case of success, null otherwise
     */
    public static Bitmap downloadBitmapLogged(String imageUrl) {
        // Same as downloadBitmap, but catches every exception, including runtime ones, and logs it
        // under this class's tag.
        Bitmap bitmap = null;
        try {
            URL url = new URL(imageUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
        } catch (Exception e) {
            Log.e(tag, "", e);
        }
        return bitmap;
    }

    /**
     * Shows the actual notification
     *
     * @param notificationBuilder Builder
     * @param notification        Object containing notification data
     * @param pending             Intent
     * @param notificationSound   Sound of the notification
     */
    public final void showNotification(NotificationCompat.Builder notificationBuilder, PushNotification notification, PendingIntent pending, Uri notificationSound) {

        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(notification.getDescription());

        notificationBuilder = notificationBuilder.setSmallIcon(R.drawable.my_logo)
                .setTicker(notification.getTitle()).setWhen(0L)
                .setAutoCancel().setContentTitle(notification.getTitle());

        notificationBuilder.mContentIntent = pending;

        notificationBuilder = notificationBuilder.setSound(notificationSound)
                .setStyle(style).setWhen(currentTimeMillis())
                .setSmallIcon(R.drawable.my_logo);
        notificationBuilder.mLargeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.my_logo);
        // show the same message if big view is not expanded
        notificationBuilder = notificationBuilder.setContentText(notification.getDescription());

        Notification notificationNative = notificationBuilder.build();

        // Assigned after building, so it replaces any defaults the builder set: lights, sound and
        // vibration all use system defaults.
        notificationNative.defaults = Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;

        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        // Fixed id 100, so each call replaces any notification this app still shows under that id
        // instead of adding another.
        notificationManager.notify(100, notificationNative);
    }
}
