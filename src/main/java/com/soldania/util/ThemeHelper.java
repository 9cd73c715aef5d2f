/*
 * Chooses an activity theme from two inputs. The static themeMode is set by restartWithTheme and
 * read by applyTheme when the restarted activity is created, and the NIGHT_MODE preference forces
 * the dark theme whatever themeMode says. themeMode is kept only in memory, so it returns to 0
 * when the process restarts.
 */
package com.soldania.util;

import android.app.Activity;
import android.content.Intent;

import com.soldania.R;

public final class ThemeHelper {

    private static int themeMode = 0;

    public static void applyTheme(Activity activity) {
        // Only mode 1 selects the dark theme; any other value gives the default theme.
        switch (themeMode) {
            case 1:
                activity.setTheme(R.style.AppThemeDark);
                break;
            default:
                activity.setTheme(R.style.AppTheme);
                break;
        }
        // Read through PreferenceStore, which takes its context from AppUtils, and when true it
        // overrides the choice above.
        boolean isSaverMode = PreferenceStore.getInstance().getBoolean(PreferenceStore.PrefKey.NIGHT_MODE);
        if (isSaverMode) {
            activity.setTheme(R.style.AppThemeDark);
        }
    }

    /**
     * restartWithTheme restarts activity with themeMode
     *
     * @param targetActivity Activity
     * @param themeMode      int
     */
    public static void restartWithTheme(Activity targetActivity, int themeMode) {
        ThemeHelper.themeMode = themeMode;
        targetActivity.finish();
        // A fresh intent for the same class restarts the activity, so extras of the original
        // intent are not carried over.
        Intent intent = new Intent(targetActivity, targetActivity.getClass());
        targetActivity.startActivity(intent);
    }
}
