/*
 * The application class: onCreate fills the static appContext and instance, starts Crashlytics and
 * Answers through Fabric, creates the shared TextToSpeech with this object as its listener, and
 * subscribes to three messaging topics. The static helpers all reach resources, assets,
 * connectivity or preferences through getContext(), so they need onCreate to have run first.
 * onInit later configures the TextToSpeech engine asynchronously, and onTerminate releases it.
 */
package com.soldania.util;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.firebase.messaging.FirebaseMessaging;
import com.soldania.R;

import io.fabric.sdk.android.Fabric;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class AppUtils extends Application implements TextToSpeech.OnInitListener {

    public String TAG = AppUtils.class.getSimpleName();
    private static TextToSpeech tts;
    private static Application appContext;

    private static AppUtils instance;

    /**
     * getContext returns application context
     *
     * @return Context
     */
    public static Context getContext() {

        // appContext is null until onCreate runs, so a call before that throws
        // NullPointerException.
        return appContext.getApplicationContext();
    }

    /**
     * getTintedDrawable returns tinted drawable
     *
     * @param id int
     * @return Drawable
     */
    public static Drawable getTintedDrawable(int id) {

        Context context = getContext();
        // mutate() gives this drawable its own state, so the white tint does not change other uses
        // of the same resource.
        Drawable drawable = ContextCompat.getDrawable(context, id).mutate();
        int color = ContextCompat.getColor(context, R.color.white);
        // SRC_ATOP paints white over the drawable's pixels while keeping its transparency.
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        return drawable;
    }

    /**
     * readAsset returns string data from asset fileName
     *
     * @param fileName String
     * @return String
     */
    public static String readAsset(String fileName) {
        String json = null;
        try {
            InputStream is = getContext().getAssets().open(fileName);
            // The buffer is sized from available() and filled by a single read call before
            // decoding as UTF-8.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            // A missing asset or a read error gives null, so callers must handle null.
            return null;
        }
        return json;
    }

    /**
     * isFragmentActive returns whether fragment is Active or not
     *
     * @param fragment Fragment
     * @return boolean
     */
    public static boolean isFragmentActive(Fragment fragment) {
        // False for a null fragment, or for one whose getActivity() is null.
        return fragment != null && fragment.getActivity() != null && (fragment.mHost != null && fragment.mAdded) && !fragment.mHidden
                && !fragment.mRemoving;
    }

    /**
     * onCreate assigns instance, so this returns the Application the system created.
     */
    public static synchronized AppUtils getInstance() {
        if (instance == null)
            instance = new AppUtils();
        return instance;
    }

    // Open Play Store

    public static void openPlayStore(String pckName) {
        // pckName is parsed whole as the URI to view, and NEW_TASK is required because the
        // activity is started from the application context rather than an activity.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(pckName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
        // The Answers event records the same URI string under the "Category" attribute.
        Answers.getInstance().logCustom(new CustomEvent("PLAY_STORE_OPENED").putCustomAttribute("Category", pckName));
    }

    public static boolean isNetworkAvailable() {
        boolean isConnected = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo() is null when no network is active, which yields false.
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            isConnected = true;
        }
        return isConnected;
    }

    public static long getLastListingApiSuccessTimestamp() {
        // Returns 0 when the timestamp has never been stored.
        return PreferenceStore.getInstance().preferences.getLong(PreferenceStore.PrefKey.LAST_LISTING_API_SUCCESS_TIMESTAMP.name(), 0L);
    }


    public static TextToSpeech getTextToSpeech() {
        // Null before onCreate, and not ready to speak until onInit has reported SUCCESS.
        return tts;
    }

    public static List<Integer> getMoreAppsBackgroundColors() {
        Context context = getContext();
        TypedArray colors = context.getResources().obtainTypedArray(R.array.more_apps_background_colors);
        final Integer colorSize = colors.length();
        final Integer[] tempColors = new Integer[colorSize];
        for (int i = 0; i < colors.length(); i++) {
            tempColors[i] = colors.getColor(i, 0);
        }
        // The TypedArray must be recycled after its values are copied, which is why they go into a
        // separate array first.
        colors.recycle();
        // Arrays.asList gives a fixed-size list backed by tempColors, so add or remove throws
        // UnsupportedOperationException.
        List<Integer> colorList = Arrays.asList(tempColors);
        return colorList;
    }

    /**
     * Uses this Application as the context, so it must be called on the instance the system
     * created; the tab shows the url with the primary colour as toolbar and slide-in and slide-out
     * animations.
     */
    public final void openCustomTab(String url) {
        int id = ContextCompat.getColor(this, R.color.colorPrimary);

        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.mIntent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1);
        builder.mIntent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", id);
        builder.mStartAnimationBundle = ActivityOptionsCompat.makeCustomAnimation(this, R.anim.enter_from_right, R.anim.exit_to_left).toBundle();
        Bundle exitAnim = ActivityOptionsCompat.makeCustomAnimation(this, R.anim.enter_from_left, R.anim.exit_to_right).toBundle();
        builder.mIntent.putExtra("android.support.customtabs.extra.EXIT_ANIMATION_BUNDLE", exitAnim);

        CustomTabsIntent customTabsIntent = builder.build();
        Uri uri = Uri.parse(url);
        customTabsIntent.intent.setData(uri);
        ContextCompat.startActivity(this, customTabsIntent.intent, customTabsIntent.startAnimationBundle);
    }


    @Override
    public void onCreate() {
        super.onCreate();

        Fabric.with(this, new Crashlytics());
        Fabric.with(this, new Answers());

        // These assignments must precede anything that calls getContext() or getInstance().
        appContext = this;
        instance = this;

        // Engine setup is asynchronous; onInit below receives the outcome.
        tts = new TextToSpeech(this, this);


        FirebaseMessaging.getInstance().subscribeToTopic("ver" + -1);
        FirebaseMessaging.getInstance().subscribeToTopic("test");
        FirebaseMessaging.getInstance().subscribeToTopic("robin");


    }

    // for text to speech

    @Override
    public void onInit(int i) {
        if (i == TextToSpeech.SUCCESS) {
            // The locale is built from the language "hin" and the country "IND".
            Locale locale = new Locale("hin", "IND");

            int result = tts.setLanguage(locale);

            // A pitch of 1.0 is normal, and a rate of 0.76 speaks slower than the normal 1.0.
            tts.setPitch(1.0f);
            tts.setSpeechRate(0.76f);

            // An unavailable language is only logged; the engine stays in use with whatever
            // language it already had.
            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "Language is not supported");
            }
        } else {
            Log.e("TTS", "Initilization Failed");
        }
    }

    @Override
    public void onTerminate() {
        // onTerminate runs only in emulated processes, not on real devices, so this cleanup does
        // not run in normal use.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        super.onTerminate();
    }


}
