/*
 * Drives the listing screen's navigation drawer while offline. home() clicks the home item and
 * row(i) clicks drawer row i; each then drains the main looper so posted UI changes land before
 * the assertions. The tests check drawer toggling around the "More Apps" fragment, that fragment's
 * row colours and link intents, back closing it without ads, the rating dialog, and the share
 * chooser.
 */
package com.soldania;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;

import com.soldania.actvity.BookListingActivity;
import com.soldania.dialog.RatingDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    /**
     * This extra's presence marks a Custom Tabs launch, which tells an in-app tab from a plain
     * view intent.
     */
    private static final String TAB = "android.support.customtabs.extra.SESSION";
    private BookListingActivity activity;
    private ListView drawer;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        TestSupport.setOnline(false);
        activity = Robolectric.buildActivity(BookListingActivity.class).setup().get();
        drawer = activity.findViewById(R.id.left_drawer);
    }

    private void home() {
        shadowOf(activity).clickMenuItem(android.R.id.home);
        shadowOf(getMainLooper()).idle();
    }

    private void row(int position) {
        // The row is built with a null convertView and passed as the clicked view; the position
        // also serves as the id.
        drawer.performItemClick(drawer.getAdapter().getView(position, null, drawer), position, position);
        shadowOf(getMainLooper()).idle();
    }

    private String title() {
        // The title is read from the action bar, which the More Apps screen changes.
        return activity.getActionBar().getTitle().toString();
    }

    private Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void homeTogglesDrawerAndMoreAppsListsAndOpensApps() {
        home();
        assertEquals(View.VISIBLE, drawer.getVisibility());
        // Row 0 closes the drawer and shows More Apps. The next home reopens the drawer and
        // restores the activity title. The third home closes it again and brings the More Apps
        // title back, because the fragment is still present.
        row(0);
        assertEquals(View.GONE, drawer.getVisibility());
        assertEquals("More Apps", title());
        home();
        assertEquals(View.VISIBLE, drawer.getVisibility());
        assertEquals(activity.getTitle().toString(), title());
        home();
        assertEquals(View.GONE, drawer.getVisibility());
        assertEquals("More Apps", title());

        Fragment moreApps = activity.getFragmentManager().findFragmentByTag("moreApps");
        ListView list = moreApps.getView().findViewById(R.id.rl_more_apps);
        assertEquals(2, list.getAdapter().getCount());
        // Row i takes colors[i] as its background, so the two rows use indices 0 and 1.
        int[] colors = activity.getResources().getIntArray(R.array.more_apps_background_colors);
        View store = list.getAdapter().getView(0, null, list);
        View web = list.getAdapter().getView(1, null, list);
        assertEquals(colors[0], ((ColorDrawable) store.getBackground()).getColor());
        assertEquals(colors[1], ((ColorDrawable) web.getBackground()).getColor());
        // This discards one queued start, if any, so that the next reads return the clicks'
        // intents.
        started();
        store.findViewById(R.id.rl_apps_items).performClick();
        Intent intent = started();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.stories", intent.getDataString());
        // The Play Store link opens as a plain view, while the web link carries the tab extra.
        assertFalse(intent.hasExtra(TAB));
        web.findViewById(R.id.rl_apps_items).performClick();
        intent = started();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/stories", intent.getDataString());
        assertTrue(intent.hasExtra(TAB));

        // Back pops the fragment and keeps the activity; the absence of any Ads "show" line means
        // this back shows no interstitial.
        activity.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertNull(activity.getFragmentManager().findFragmentByTag("moreApps"));
        assertFalse(activity.isFinishing());
        assertTrue(ShadowLog.getLogsForTag("Ads").stream().noneMatch(l -> l.msg.contains("show")));
    }

    @Test
    public void rateRowShowsDialogAndShareRowOpensChooser() {
        row(1);
        assertTrue(ShadowDialog.getLatestDialog() instanceof RatingDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        row(2);
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The shared text contains the store link for the package com.soldania.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .contains("https://play.google.com/store/apps/details?id=com.soldania"));
    }
}
