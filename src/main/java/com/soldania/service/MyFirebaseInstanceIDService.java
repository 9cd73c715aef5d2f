/*
 * Handles an instance-ID token refresh: it reads the stored entry from FirebaseInstanceId and
 * starts a token request when that entry is null or its needsRefresh check passes. It then
 * subscribes to the "ver-1" and "test" topics. Finally it saves the token taken from the stored
 * entry under "regId" in the private "ah_firebase" preferences and announces it through a local
 * "registrationComplete" broadcast. The token saved is the one cached before any new request, or
 * null when no entry existed.
 */
package com.soldania.service;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.firebase.iid.d;
import com.google.firebase.iid.h;
import com.google.firebase.messaging.FirebaseMessaging;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = MyFirebaseInstanceIDService.class.getSimpleName();

    @Override
    public final void onTokenRefresh() {
        super.onTokenRefresh();

        // get updated InstanceID token.
        FirebaseInstanceId instanceId = FirebaseInstanceId.getInstance();
        h.Entry tokenEntry = instanceId.getStoredEntry();

        // When there is no cached entry, or it needs a refresh for d.currentVersion, a new token
        // request starts.
        if (tokenEntry == null || tokenEntry.needsRefresh(d.currentVersion)) {
            FirebaseInstanceIdService.startTokenRequest(instanceId.metadata.instance());
        }
        // Taken from the entry read above, so it may be the stale token even while a new request
        // is running.
        String refreshedToken = tokenEntry != null ? tokenEntry.token : null;

       // "ver" + -1 produces the topic name "ver-1".
       FirebaseMessaging.getInstance().subscribeToTopic("ver" + -1);
       FirebaseMessaging.getInstance().subscribeToTopic("test");

        sendRegistrationToServer(refreshedToken);
    }


    private void sendRegistrationToServer(String token) {

        // commit() writes synchronously, so the token is already on disk when the broadcast below
        // is sent.
        SharedPreferences pref = getApplicationContext().getSharedPreferences(
                "ah_firebase", Context.MODE_PRIVATE);

        // Store the regID in shared preference
        pref.edit().putString("regId", token).commit();

        Log.e(TAG, "sendRegistrationToServer: " + token);
        
        // Only receivers registered with LocalBroadcastManager for "registrationComplete" get this
        // broadcast, with the token, possibly null, under "token".
        Intent registrationComplete = new Intent("registrationComplete");
        registrationComplete.putExtra("token", token);
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }

}
