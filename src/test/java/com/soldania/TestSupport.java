/*
 * Gives each test a known start: setUp calls reset() first and then setOnline(). waitFor()
 * alternates main looper passes with short sleeps, so that work on other threads can post its
 * results.
 */
package com.soldania;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.soldania.network.NetworkInfoManager;
import com.soldania.util.PreferenceStore;
import com.soldania.util.ThemeHelper;

import io.paperdb.Paper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * Resets the app's statics that outlive a test in a shared sandbox, switches the network, and
 * waits on the main looper with a deadline.
 */
public final class TestSupport {

    /**
     * commit() finishes the write before it returns, so the app sees empty preferences as soon as
     * the test starts it.
     */
    public static void reset() throws Exception {
        PreferenceStore.getInstance().preferences.edit().clear().commit();
        // Paper must be initialised before book() can be used; destroy() then deletes everything
        // in the default book.
        Paper.init(RuntimeEnvironment.getApplication());
        Paper.book().destroy();
        // Clears the networkInfo kept by the NetworkInfoManager singleton, so it does not carry
        // over from an earlier test.
        NetworkInfoManager.getInstance().networkInfo = null;
        // themeMode is private and static, so it is reset through reflection; a null target with
        // setInt addresses the static field.
        Field themeMode = ThemeHelper.class.getDeclaredField("themeMode");
        themeMode.setAccessible(true);
        themeMode.setInt(null, 0);
    }

    public static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network reads as offline; online supplies a connected Wi-Fi network.
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Runs the main looper until the condition holds; false when the time runs out first. */
    public static boolean waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        // Even with millis 0, the condition is checked once after one idle pass before false is
        // returned.
        long deadline = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            if (System.currentTimeMillis() > deadline) return false;
            // The pause gives other threads time to post work for the next idle pass; with 1000 ms
            // there are at most about fifty rounds.
            Thread.sleep(20);
        }
    }
}
