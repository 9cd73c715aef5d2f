/*
 * Checks how the chapter listing fills and refreshes. Rows come from the bundled data (six
 * chapters), the Paper cache under CACHE, or a server refresh that yields seven. The tests also
 * cover row clicks, the refresh timing kept in LAST_LISTING_API_SUCCESS_TIMESTAMP, fetching and
 * storing network info, and night mode. The helpers read the list adapter, preferences and
 * Analytics log lines. Online tests call ensureUp and, where only book data should be fetched, set
 * networkInfo so that BaseApiCallback.onCreate skips its own fetch.
 */
package com.soldania;

import static android.os.Looper.getMainLooper;
import static com.soldania.util.PreferenceStore.PrefKey.LAST_LISTING_API_SUCCESS_TIMESTAMP;
import static com.soldania.util.PreferenceStore.PrefKey.LAST_NETWORK_INFO_API_SUCCESS_TIMESTAMP;
import static com.soldania.util.PreferenceStore.PrefKey.NIGHT_MODE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.soldania.actvity.BookDetailActivity;
import com.soldania.actvity.BookListingActivity;
import com.soldania.model.Chapter;
import com.soldania.model.NetworkDTO;
import com.soldania.network.NetworkInfoManager;
import com.soldania.util.PreferenceStore;

import io.paperdb.Paper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class ListingTest {
    /**
     * One day in ms; 14 * DAY / 10 is 1.4 days (120,960,000 ms) and 16 * DAY / 10 is 1.6 days
     * (138,240,000 ms).
     */
    private static final long DAY = 86_400_000L;
    private static final String CACHE = "book-data-listing";
    /**
     * This is the Paper key that network info is stored under.
     */
    private static final String INFO = "com.soldania.network-info-data";

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    private static BookListingActivity start() {
        return Robolectric.buildActivity(BookListingActivity.class).setup().get();
    }

    private static int count(BookListingActivity a) {
        return ((ListView) a.findViewById(R.id.rv_book)).getAdapter().getCount();
    }

    private static View row(BookListingActivity a, int i) {
        ListView list = a.findViewById(R.id.rv_book);
        return list.getAdapter().getView(i, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static PreferenceStore prefs() {
        return PreferenceStore.getInstance();
    }

    private static long stamp(PreferenceStore.PrefKey key) {
        // A key that was never written reads as 0.
        return prefs().preferences.getLong(key.name(), 0);
    }

    private static boolean logged(String text) {
        return ShadowLog.getLogsForTag("Analytics").stream().anyMatch(l -> l.msg.contains(text));
    }

    private static MenuItem nightItem(BookListingActivity a) {
        // The item is taken before onPrepareOptionsMenu runs; prepare then changes this same item,
        // so the caller sees its state after prepare.
        MenuItem item = shadowOf(a).getOptionsMenu().findItem(R.id.action_name);
        a.onPrepareOptionsMenu(shadowOf(a).getOptionsMenu());
        return item;
    }

    private static int icon(BookListingActivity a) {
        return shadowOf(nightItem(a).getIcon()).getCreatedFromResId();
    }

    @Test
    public void listsBundledChapters() {
        TestSupport.setOnline(false);
        BookListingActivity a = start();
        // With the device offline and nothing cached, the bundled data gives six rows.
        assertEquals(6, count(a));
        View row = row(a, 0);
        assertEquals("प्यासा कौआ", text(row, R.id.tv_chapter));
        assertTrue(text(row, R.id.tv_chapter_summary).startsWith("एक कौआ बहुत प्यासा था।"));
    }

    @Test
    public void listsCachedBookElseToastsForBadCache() {
        TestSupport.setOnline(false);
        // The image points at port 1, so loading fails and the row keeps the my_logo placeholder.
        Paper.book().write(CACHE, "{\"chapter\":[{\"image_url\":\"http://127.0.0.1:1/a.png\","
                + "\"chapter_name\":\"T\",\"chapter_summary\":\"S\"}]}");
        BookListingActivity a = start();
        assertEquals(1, count(a));
        View row = row(a, 0);
        assertEquals("T", text(row, R.id.tv_chapter));
        assertEquals("S", text(row, R.id.tv_chapter_summary));
        ImageView image = row.findViewById(R.id.iv_chapter_image);
        assertEquals(R.drawable.my_logo, shadowOf(image.getDrawable()).getCreatedFromResId());

        // An unparseable cache leaves the adapter unset and shows a toast, but the night item and
        // banner are still set up.
        Paper.book().write(CACHE, "not json");
        a = start();
        assertNull(((ListView) a.findViewById(R.id.rv_book)).getAdapter());
        assertEquals("Please update you app to get the latest stories.", ShadowToast.getTextOfLatestToast());
        assertTrue(nightItem(a).isVisible());
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void rowClickOpensChapter() {
        TestSupport.setOnline(false);
        BookListingActivity a = start();
        View row = row(a, 2);
        row.findViewById(R.id.rl_chapter).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(text(row, R.id.tv_chapter), ((Chapter) intent.getParcelableExtra("book_data")).getChapterName());
        assertTrue(logged("event app listing_page_item_click"));
    }

    @Test
    public void refreshReplacesAndCachesBook() throws Exception {
        StandInServers.ensureUp();
        NetworkInfoManager.getInstance().networkInfo = new NetworkDTO();
        BookListingActivity a = start();
        // Seven rows can only come from the server's answer, since the bundled data has six.
        assertTrue(TestSupport.waitFor(() -> count(a) == 7, 10_000));
        // The stamp must fall within the last minute.
        assertTrue(stamp(LAST_LISTING_API_SUCCESS_TIMESTAMP) > new Date().getTime() - 60_000);
        TestSupport.setOnline(false);
        // A restart while offline still shows seven rows, so the refreshed answer was cached.
        assertEquals(7, count(start()));
    }

    @Test
    public void refreshWaitsADayAndAHalfAndIgnoresBadAnswer() throws Exception {
        StandInServers.ensureUp();
        NetworkInfoManager.getInstance().networkInfo = new NetworkDTO();
        long now = new Date().getTime();
        // A stamp 1.4 days old is not due and 1.6 days old is due, so the limit lies between them,
        // at a day and a half (129,600,000 ms).
        prefs().setLong(LAST_LISTING_API_SUCCESS_TIMESTAMP, now - 14 * DAY / 10);
        BookListingActivity recent = start();
        prefs().setLong(LAST_LISTING_API_SUCCESS_TIMESTAMP, now - 16 * DAY / 10);
        BookListingActivity due = start();
        assertTrue(TestSupport.waitFor(() -> count(due) == 7, 10_000));
        assertFalse(TestSupport.waitFor(() -> count(recent) == 7, 500));

        long refreshed = stamp(LAST_LISTING_API_SUCCESS_TIMESTAMP);
        String cached = Paper.book().read(CACHE);
        // A bad answer changes nothing: the row count, stamp and cached text stay as they were.
        recent.onBookDataLoaded(1, "not json");
        assertEquals(6, count(recent));
        assertEquals(refreshed, stamp(LAST_LISTING_API_SUCCESS_TIMESTAMP));
        assertEquals(cached, Paper.book().read(CACHE));
    }

    @Test
    public void networkInfoIsFetchedOnceStoredAndLogged() throws Exception {
        StandInServers.ensureUp();
        // A fresh listing stamp keeps the listing from refreshing, so only network info is
        // fetched.
        prefs().setLong(LAST_LISTING_API_SUCCESS_TIMESTAMP, new Date().getTime());
        NetworkInfoManager manager = NetworkInfoManager.getInstance();
        start();
        // origin is empty on the first load because no network info is held yet.
        assertTrue(logged("view_item_list {item_name=listing_page_loaded, origin=}"));
        assertTrue(TestSupport.waitFor(() -> manager.networkInfo != null, 10_000));
        NetworkDTO held = manager.networkInfo;
        assertEquals("Sampleton", held.getCity());
        assertEquals("Sampleton", ((NetworkDTO) Paper.book().read(INFO)).getCity());
        assertNotEquals(0, stamp(LAST_NETWORK_INFO_API_SUCCESS_TIMESTAMP));

        // On the second start the info is held, so origin carries the city and no new fetch
        // replaces the held object.
        start();
        assertTrue(logged("origin=city:Sampleton|"));
        assertFalse(TestSupport.waitFor(() -> manager.networkInfo != held, 500));
    }

    @Test
    public void onlyASuccessAnswerIsStored() {
        NetworkInfoManager manager = NetworkInfoManager.getInstance();
        // A "fail" answer is held in memory but neither stored nor stamped; the "SUCCESS" answer
        // below is both.
        manager.onResponse(200, "{\"status\":\"fail\",\"city\":\"X\"}");
        assertEquals("X", manager.networkInfo.getCity());
        assertNull(Paper.book().read(INFO));
        assertEquals(0, stamp(LAST_NETWORK_INFO_API_SUCCESS_TIMESTAMP));

        manager.onResponse(200, "{\"status\":\"SUCCESS\",\"city\":\"Y\"}");
        assertEquals("Y", ((NetworkDTO) Paper.book().read(INFO)).getCity());
        assertNotEquals(0, stamp(LAST_NETWORK_INFO_API_SUCCESS_TIMESTAMP));
    }

    @Test
    public void nightModeRestartsDarkAndSwapsIcon() {
        TestSupport.setOnline(false);
        BookListingActivity day = start();
        assertEquals(R.drawable.moon, icon(day));
        // Toggling stores the flag, finishes the screen and restarts the listing itself.
        shadowOf(day).clickMenuItem(R.id.action_name);
        assertTrue(day.isFinishing());
        Intent restart = shadowOf(day).getNextStartedActivity();
        assertEquals(BookListingActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(prefs().getBoolean(NIGHT_MODE));

        BookListingActivity night = start();
        TextView title = row(night, 0).findViewById(R.id.tv_chapter);
        assertEquals(night.getColor(R.color.nightmode_color2), title.getCurrentTextColor());
        assertEquals(R.drawable.sun, icon(night));
        assertTrue(nightItem(night).isVisible());
        // Opening the drawer hides the night item, yet clicking it still flips the flag back to
        // false.
        shadowOf(night).clickMenuItem(android.R.id.home);
        shadowOf(getMainLooper()).idle();
        assertFalse(nightItem(night).isVisible());
        shadowOf(night).clickMenuItem(R.id.action_name);
        assertFalse(prefs().getBoolean(NIGHT_MODE));
    }
}
