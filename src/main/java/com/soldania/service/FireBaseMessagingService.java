/*
 * Turns a data-only FCM message into a PushNotification and, when it has a non-empty title, posts
 * a system notification whose tap opens DeepLinkActivity carrying that object under the
 * "notification" extra. Every field is read from the data map by string key, and a missing or
 * non-numeric ttl or expiryDate throws in parseInt or parseLong, so the outer catch only logs it
 * and posts nothing. A usable image URL that downloads gives a big-picture notification posted
 * directly with id 101. Every other case goes through helper.showNotification, and only the
 * no-image case also plays the raw "notification" sound.
 */
package com.soldania.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.soldania.R;
import com.soldania.actvity.DeepLinkActivity;
import com.soldania.notification.NotificationHelper;
import com.soldania.model.NotificationExtras;
import com.soldania.model.PushNotification;
import com.soldania.util.GsonHelper;

import java.util.Map;

public class FireBaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = FireBaseMessagingService.class.getSimpleName();

    private NotificationHelper notificationHelper;

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {

        // Log.e is used for plain tracing here, so the sender shows at error level.
        Log.e(TAG, "From: " + remoteMessage.getFrom());
        Map<String, String> data = remoteMessage.getData();


        try {
            PushNotification pushNotification = new PushNotification();
            pushNotification.setTitle(data.get("title"));
            pushNotification.setSubText(data.get("subText"));
            // Boolean.valueOf gives true only for "true" in any case, so a missing or other value
            // leaves the notification not hidden.
            pushNotification.setHidden(Boolean.valueOf(data.get("isHidden")));
            pushNotification.setDescription(data.get("description"));
            pushNotification.setImageUrl(data.get("imageUrl"));
            pushNotification.setTtl(Integer.parseInt(data.get("ttl")));
            pushNotification.setExpiryDate(Long.parseLong(data.get("expiryDate")));
            pushNotification.setDeepLinkUrl(data.get("deeplinkUrl"));
            pushNotification.setTimestamp(data.get("timestamp"));
            // GsonHelper.fromJson returns null for a missing "extras" key and for malformed JSON,
            // so the extras may be null downstream.
            pushNotification.setNotificationExtras(GsonHelper.getInstance().fromJson(data.get("extras"), NotificationExtras.class));

            Intent resultIntent = new Intent(getApplicationContext(), DeepLinkActivity.class);
            resultIntent.putExtra("notification", pushNotification);

            Context context = getApplicationContext();
            notificationHelper = new NotificationHelper(context);
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            NotificationHelper helper = notificationHelper;
            if (!TextUtils.isEmpty(pushNotification.getTitle())) {
                // setFlags replaces the flags set above rather than adding to them, so the pending
                // intent carries only CLEAR_TOP and SINGLE_TOP.
                resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // With request code 0 and FLAG_CANCEL_CURRENT, each message cancels the
                // PendingIntent made for the previous one before a new one is created.
                PendingIntent resultPendingIntent = PendingIntent.getActivity(helper.context, 0, resultIntent,
                        PendingIntent.FLAG_CANCEL_CURRENT);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(helper.context);
                // Points at the raw resource named "notification" inside this app's own package.
                Uri alarmSound = Uri.parse("android.resource://" + helper.context.getPackageName() + "/raw/notification");
                if (!TextUtils.isEmpty(pushNotification.getImageUrl())) {
                    String imageUrl = pushNotification.getImageUrl();
                    // A non-empty URL of four characters or fewer, or one that fails WEB_URL,
                    // posts the plain notification, as a failed download does.
                    if (imageUrl != null && imageUrl.length() > 4 && Patterns.WEB_URL.matcher(imageUrl).matches()) {
                        Bitmap bitmap = NotificationHelper.downloadBitmap(imageUrl);
                        if (bitmap != null) {
                            // notification with a big picture
                            NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                            bigPictureStyle.setBigContentTitle(pushNotification.getTitle());
                            bigPictureStyle.setSummaryText(Html.fromHtml(pushNotification.getDescription()).toString());
                            bigPictureStyle.mPicture = bitmap;
                            // The 0L timestamp set here is replaced by the later setWhen call with
                            // the current time.
                            NotificationCompat.Builder titledBuilder = builder.setSmallIcon(R.drawable.my_logo).setTicker(pushNotification.getTitle()).setWhen(0L).setAutoCancel()
                                    .setContentTitle(pushNotification.getTitle());
                            titledBuilder.mContentIntent = resultPendingIntent;
                            NotificationCompat.Builder styledBuilder = titledBuilder.setSound(alarmSound).setStyle(bigPictureStyle)
                                    .setWhen(NotificationHelper.currentTimeMillis());
                            // The large icon comes from fetching the same URL again through
                            // downloadBitmapLogged, separate from the bitmap used for the big
                            // picture.
                            styledBuilder.mLargeIcon = NotificationHelper.downloadBitmapLogged(pushNotification.getImageUrl());
                            Notification notification = styledBuilder.setContentText(pushNotification.getDescription()).build();
                            // Defaults are assigned after build(), adding sound, vibration and
                            // lights to the built notification; the fixed id 101 means each new
                            // big-picture notification replaces the previous one.
                            notification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE
                                    | Notification.DEFAULT_LIGHTS;
                            ((NotificationManager) helper.context.getSystemService(Context.NOTIFICATION_SERVICE))
                                    .notify(101, notification);
                        } else {
                            // A download that returned no bitmap falls back to the plain
                            // notification.
                            helper.showNotification(builder, pushNotification, resultPendingIntent, alarmSound);
                        }
                    } else {
                        helper.showNotification(builder, pushNotification, resultPendingIntent, alarmSound);
                    }
                } else {
                    // Only this branch plays the ringtone afterwards; a failure there is printed
                    // and does not affect the notification already shown.
                    helper.showNotification(builder, pushNotification, resultPendingIntent, alarmSound);

                    // play notification sound
                    try {
                        Uri sound = Uri.parse("android.resource://" + helper.context.getPackageName() + "/raw/notification");
                        RingtoneManager.getRingtone(helper.context, sound).play();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        } catch (Exception e) {

            // Parse failures of ttl or expiryDate and any error while building or posting end
            // here, and are logged only.
            Log.e(TAG, "Exception: " + e);
        }


    }

}
