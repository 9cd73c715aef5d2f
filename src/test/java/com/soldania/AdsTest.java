/*
 * Checks where ads appear by counting "interstitial show" lines for one unit under the Ads log
 * tag. Every test starts from reset state with the device offline. The tests cover three things:
 * the listing's banner and its first-back interstitial, native ads in listing rows only while
 * online, and the reader's interstitial gated by 30 s of wall time.
 */
package com.soldania;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.soldania.actvity.BookDetailActivity;
import com.soldania.actvity.BookListingActivity;
import com.soldania.model.Chapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * This is the ad unit whose show lines are counted; shows for any other unit are not counted.
     */
    private static final String UNIT = "ca-app-pub-3940256099942544/1033173712";

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        TestSupport.setOnline(false);
    }

    private static long shown() {
        return ShadowLog.getLogsForTag("Ads").stream().filter(l -> l.msg.equals("interstitial show " + UNIT)).count();
    }

    private static void back(Activity activity) {
        activity.onBackPressed();
        // Idling runs whatever the back handling posted before the assertions read its effects.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void listingShowsBannerAndInterstitialOnFirstBack() {
        BookListingActivity activity = Robolectric.buildActivity(BookListingActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
        // The first back shows one interstitial and keeps the activity; the second back finishes
        // it without showing another.
        back(activity);
        assertEquals(1, shown());
        assertFalse(activity.isFinishing());
        back(activity);
        assertEquals(1, shown());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void everyFifthRowCarriesNativeAdOnlyOnline() {
        BookListingActivity activity = Robolectric.buildActivity(BookListingActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.rv_book);
        View[] rows = new View[6];
        // The offline pass runs first, so the VISIBLE rows in the second pass come only from going
        // online; fresh rows are built each pass.
        for (boolean online : new boolean[] {false, true}) {
            TestSupport.setOnline(online);
            for (int i = 0; i < 6; i++) rows[i] = list.getAdapter().getView(i, null, list);
            shadowOf(getMainLooper()).idle();
            for (int i = 0; i < 6; i++) {
                int visibility = rows[i].findViewById(R.id.adView_native_listing).getVisibility();
                // Online, rows where i % 5 == 0 carry the ad: i=0 and i=5 give 0 and are VISIBLE,
                // while i=3 gives 3 and is GONE.
                assertEquals(online && i % 5 == 0 ? View.VISIBLE : View.GONE, visibility);
            }
        }
    }

    @Test
    public void readerShowsInterstitialOnlyAfterThirtySeconds() throws Exception {
        Chapter chapter = new Chapter();
        chapter.setChapterName("One");
        chapter.setChapterSummary("A।B");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookDetailActivity.class)
                .putExtra("book_data", chapter);
        // Both readers are created at nearly the same instant; only the time before each back
        // press differs.
        BookDetailActivity soon = Robolectric.buildActivity(BookDetailActivity.class, intent).setup().get();
        BookDetailActivity late = Robolectric.buildActivity(BookDetailActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        back(soon);
        assertEquals(0, shown());
        assertTrue(soon.isFinishing());
        // The reader measures with new Date(), which Robolectric's clock does not move.
        Thread.sleep(30_000);
        // By now late has been open for at least 30 s of real time, so its back shows the
        // interstitial. soon was backed at once and showed none.
        back(late);
        assertEquals(1, shown());
        assertTrue(late.isFinishing());
    }
}
