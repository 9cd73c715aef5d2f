package com.soldania.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * This class holds methods of get/set primitive types in shared preferences
 */
public final class PreferenceStore {

    /**
     * Created on first use from the application context.
     */
    private static PreferenceStore instance = null;
    public SharedPreferences preferences;
    private android.content.SharedPreferences.Editor editor;
    private boolean batchEnabled = false;

    private PreferenceStore(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        preferences = context.getSharedPreferences("default_settings", Context.MODE_PRIVATE);
    }

    /**
     * getInstance returns PreferenceStore instance
     *
     * @return PreferenceStore
     */
    public static PreferenceStore getInstance() {
        if (instance != null) {
            return instance;
        } else {
            // Needs AppUtils.onCreate to have run, because getContext() is null before that.
            Context context = AppUtils.getContext().getApplicationContext();
            if (instance == null) {
                instance = new PreferenceStore(context.getApplicationContext());
            }
            return instance;
        }
    }

    /**
     * Outside batch mode, each setter opens, writes and commits its own editor.
     */
    private void beginEdit() {
        if (!batchEnabled && editor == null) {
            editor = preferences.edit();
        }
    }

    private void commitEdit() {
        if (!batchEnabled && editor != null) {
            // commit() writes synchronously. Clearing editor makes the next write start a new
            // edit.
            editor.commit();
            editor = null;
        }
    }

    /**
     * setInt sets pref key value
     *
     * @param key   PrefKey
     * @param value int
     */
    public final void setInt(PrefKey key, int value) {
        beginEdit();
        editor.putInt(key.name(), value);
        commitEdit();
    }

    /**
     * setLong sets pref key value
     *
     * @param key   PrefKey
     * @param value long
     */
    public final void setLong(PrefKey key, long value) {
        beginEdit();
        editor.putLong(key.name(), value);
        commitEdit();
    }

    /**
     * setBoolean sets pref key value
     *
     * @param key   PrefKey
     * @param value boolean
     */
    public final void setBoolean(PrefKey key, boolean value) {
        beginEdit();
        editor.putBoolean(key.name(), value);
        commitEdit();
    }

    /**
     * getBoolean returns the value for par key
     *
     * @param key PrefKey
     * @return boolean
     */
    public final boolean getBoolean(PrefKey key) {
        // Returns false when the key was never set.
        return preferences.getBoolean(key.name(), false);
    }


    /**
     * Values are stored under name(), so renaming a constant loses the value already saved for it.
     */
    public enum PrefKey {
        LAST_LISTING_API_SUCCESS_TIMESTAMP,
        LAST_NETWORK_INFO_API_SUCCESS_TIMESTAMP,
        SHOW_NEVER,
        SESSION_COUNT,
        NIGHT_MODE;


        PrefKey() {
        }
    }
}
