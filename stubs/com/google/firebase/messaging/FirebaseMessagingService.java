// Stand-in for the Firebase messaging service: each delivered intent is logged under the tag
// "FirebaseMessaging" and handed, as a message made of its extras, to the overridable
// onMessageReceived.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class FirebaseMessagingService extends Service {

    /** Called with each delivered message. */
    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            RemoteMessage message = new RemoteMessage(intent.getExtras());
            Log.i("FirebaseMessaging", "message from " + message.getFrom() + " " + message.getData());
            onMessageReceived(message);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
