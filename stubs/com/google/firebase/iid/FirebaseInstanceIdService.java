// Stand-in for the Firebase instance id service: a delivered token-refresh intent issues a new
// token, as the host does before it tells of a refresh, then calls the overridable onTokenRefresh();
// a token request makes a new random token, stored as the instance's entry and logged under the tag
// "FirebaseInstanceId".
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.util.UUID;

public class FirebaseInstanceIdService extends Service {

    /** Called when the token is refreshed. */
    public void onTokenRefresh() {
    }

    /** Starts a token request for the instance. */
    public static void startTokenRequest(FirebaseInstanceId instanceId) {
        // A local random UUID, unlike the real service, whose token comes from the Firebase
        // servers.
        String token = UUID.randomUUID().toString();
        instanceId.entry = new h.Entry(token, d.currentVersion);
        Log.i("FirebaseInstanceId", "token " + token);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startTokenRequest(FirebaseInstanceId.getInstance());
        onTokenRefresh();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
