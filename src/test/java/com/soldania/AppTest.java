/*
 * Checks app-wide helpers under Robolectric. Startup side effects are read from library shadows:
 * the Fabric log, the topic list and text-to-speech. Further tests cover analytics name checks,
 * the Gson helper's null results, tag and blank helpers, the preference store and night theme,
 * HTTP cache directives, bitmap download, and an image loaded twice. logs(tag) returns one tag's
 * messages in the order they were logged.
 */
package com.soldania;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import com.google.firebase.messaging.FirebaseMessaging;
import com.soldania.actvity.*;
import com.soldania.analytics.AnalyticsLogger;
import com.soldania.model.Book;
import com.soldania.network.HttpClientFactory;
import com.soldania.notification.NotificationHelper;
import com.soldania.util.*;
import com.soldania.util.PreferenceStore.PrefKey;
import com.sun.net.httpserver.HttpServer;
import io.paperdb.Paper;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    @Test
    public void startUpStartsKitsTopicsAndSpeech() {
        // No test code starts these kits, so the entries come from application startup, which
        // Robolectric runs before each test.
        assertEquals(Arrays.asList("start Crashlytics", "start Answers"), logs("Fabric"));
        // Only the last three topics are compared, so any earlier entries in the list don't
        // matter.
        assertEquals(Arrays.asList("ver-1", "test", "robin"), FirebaseMessaging.topics.subList(FirebaseMessaging.topics.size() - 3, FirebaseMessaging.topics.size()));
        TextToSpeech tts = AppUtils.getTextToSpeech();
        // The shadow does not fire the init listener itself, so it is called with SUCCESS here
        // before the language is read.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(new Locale("hin", "IND"), shadowOf(tts).getCurrentLanguage());
        // The engine params have no public getter, so they are read by reflection.
        Bundle params = ReflectionHelpers.getField(tts, "mParams");
        assertEquals(76, params.getInt(TextToSpeech.Engine.KEY_PARAM_RATE));
        assertEquals(100, params.getInt(TextToSpeech.Engine.KEY_PARAM_PITCH));
    }

    @Test
    public void analyticsLogsValidCutsInvalidAlwaysIap() {
        Bundle b = new Bundle();
        b.putString("k", "v");
        // A 41-character name fails the check. The error line shows the first 40 characters
        // followed by "..." and length=41; substring(1) of an all-"a" name gives those same 40
        // characters.
        String longName = "a".repeat(41);
        AnalyticsLogger.logEvent(b, "good_name");
        AnalyticsLogger.logEvent(b, longName);
        // A null bundle logs as {}, and "_iap" is logged even though it starts with an underscore.
        AnalyticsLogger.logEvent(null, "_iap");
        assertEquals(Arrays.asList("event app good_name {k=v}", "error 3 _ev=" + longName.substring(1) + "... length=41",
                "event app _iap {}"), logs("Analytics"));
    }

    @Test
    public void gsonHelperParsesOrGivesNull() {
        GsonHelper g = GsonHelper.getInstance();
        assertNull(g.fromJson(null, Book.class));
        // Truncated JSON gives null instead of throwing, as does a null input.
        assertNull(g.fromJson("{\"chapter\": [", Book.class));
        Book book = g.fromJson("{\"chapter\": [{\"chapter_name\": \"n\"}]}", Book.class);
        assertEquals("n", book.getChapter().get(0).getChapterName());
    }

    @Test
    public void stringAndTagHelpers() {
        // Tags are "mmt_" plus the class name, cut when long: ShadowNotificationManager gives
        // mmt_ShadowNotification, 22 characters, while BookListingActivity fits whole.
        assertEquals("mmt_ShadowNotification", LogUtils.getTag(ShadowNotificationManager.class));
        assertEquals("mmt_BookListingActivity", LogUtils.getTag(BookListingActivity.class));
        // Tabs and newlines count as blank; " a " is not blank.
        assertTrue(StringUtils.isBlank(" \t\n"));
        assertFalse(StringUtils.isNotBlank(" \t\n"));
        assertTrue(StringUtils.isNotBlank(" a "));
    }

    @Test
    public void nightFlagIsStoredAndGivesDarkTheme() {
        PreferenceStore.getInstance().setBoolean(PrefKey.NIGHT_MODE, true);
        PreferenceStore.getInstance().setLong(PrefKey.SESSION_COUNT, 5);
        // setLong writes under the key's name, which is why a raw read of "SESSION_COUNT" sees 5.
        assertEquals(5, PreferenceStore.getInstance().preferences.getLong("SESSION_COUNT", 0));
        assertTrue(PreferenceStore.getInstance().getBoolean(PrefKey.NIGHT_MODE));
        TestSupport.setOnline(false);
        BookDetailActivity a = Robolectric.buildActivity(BookDetailActivity.class).setup().get();
        // The night flag is stored before the reader is created, so it starts with AppThemeDark.
        assertEquals(R.style.AppThemeDark, (int) shadowOf(a).callGetThemeResId());
    }

    @Test
    public void clientCacheDirective() {
        HttpClientFactory f = new HttpClientFactory();
        // 86400 s is one day; true adds only-if-cached, which answers from the cache alone.
        assertEquals("no-cache, max-age=86400", f.getClient(false).url("http://x/").build().cacheControl().toString());
        assertEquals("max-age=86400, only-if-cached", f.getClient(true).url("http://x/").build().cacheControl().toString());
    }

    @Test
    public void downloadBitmap() throws Exception {
        StandInServers.ensureUp();
        String png = "http://127.0.0.1:8731/images/chapter-1.png", missing = "http://127.0.0.1:8731/missing.png";
        assertNotNull(NotificationHelper.downloadBitmap(png));
        assertNotNull(NotificationHelper.downloadBitmapLogged(png));
        assertNull(NotificationHelper.downloadBitmap(missing));
        assertNull(NotificationHelper.downloadBitmapLogged(missing));
        // A string that is not a URL, and port 99999, which is above 65535, both give null instead
        // of an exception.
        assertNull(NotificationHelper.downloadBitmap("no url"));
        assertNull(NotificationHelper.downloadBitmapLogged("http://127.0.0.1:99999/a.png"));
    }

    @Test
    public void failedOfflineImageIsAskedAgainOnline() throws Exception {
        AtomicInteger hits = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every request is counted and answered 404 with no body; -1 means no response body.
        server.createContext("/", x -> { hits.incrementAndGet(); x.sendResponseHeaders(404, -1); x.close(); });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/a.png";
            // The seeded cache makes the listing show one row whose image points at this server.
            Paper.book().write("book-data-listing", "{\"chapter\": [{\"chapter_name\": \"n\", \"image_url\": \"" + url + "\"}]}");
            TestSupport.setOnline(false);
            Robolectric.buildActivity(BookListingActivity.class).setup();
            // Picasso's dispatcher thread delivers after 200 ms of the shared clock
            assertTrue(TestSupport.waitFor(() -> {
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
                return hits.get() == 2;
            }, 5000));
        } finally {
            // The server is stopped in finally, so its port is freed even when the assertion
            // fails.
            server.stop(0);
        }
    }
}
