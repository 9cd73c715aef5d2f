/*
 * Feeds FireBaseMessagingService start commands whose extras mimic a push message, then inspects
 * the notification manager's shadow. The tests cover the notification's tap intent to
 * DeepLinkActivity, the ids used with and without a loadable image, rejected messages, deep-link
 * routing, and storing and broadcasting a refreshed token.
 */
package com.soldania;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import com.google.firebase.iid.FirebaseInstanceId;
import com.soldania.actvity.DeepLinkActivity;
import com.soldania.model.PushNotification;
import com.soldania.service.*;
import java.util.List;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    /**
     * Each call builds a fresh service, but the shadowed manager is shared, so posted
     * notifications add up across calls within one test.
     */
    private ShadowNotificationManager push(String title, String ttl, String imageUrl) {
        Intent i = new Intent().putExtra("from", "f").putExtra("title", title).putExtra("description", "D")
                .putExtra("ttl", ttl).putExtra("expiryDate", "1").putExtra("deeplinkUrl", "https://x.org");
        if (imageUrl != null) i.putExtra("imageUrl", imageUrl);
        Robolectric.buildService(FireBaseMessagingService.class, i).create().startCommand(0, 1);
        return shadowOf(app.getSystemService(NotificationManager.class));
    }

    @Test
    public void messagePostsNotificationOpeningDeepLink() {
        // A message without an image posts under id 100.
        Notification n = push("T", "60", null).getNotification(100);
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(DeepLinkActivity.class.getName(), tap.getComponent().getClassName());
        PushNotification p = tap.getParcelableExtra("notification");
        assertEquals("T", p.getTitle());
        assertEquals("https://x.org", p.getDeepLinkUrl());
    }

    @Test
    public void imageMessageRules() throws Exception {
        StandInServers.ensureUp();
        // A loadable image posts under id 101. A missing image falls back to id 100, so two
        // notifications are now posted.
        assertNotNull(push("T", "60", "http://127.0.0.1:8731/images/chapter-1.png").getNotification(101));
        ShadowNotificationManager nm = push("T", "60", "http://127.0.0.1:8731/missing.png");
        assertNotNull(nm.getNotification(100));
        assertEquals(2, nm.size());
        // Cancelling id 100 means the next check sees a new post, not the earlier one.
        app.getSystemService(NotificationManager.class).cancel(100);
        assertNotNull(push("T", "60", "not a link").getNotification(100));
    }

    @Test
    public void emptyTitleOrBadTtlPostsNothing() {
        push("", "60", null);
        // An empty title and a ttl of "soon" each post nothing, so the manager ends with none.
        assertEquals(0, push("T", "soon", null).size());
    }

    private Activity link(String url) {
        PushNotification p = new PushNotification();
        p.setDeepLinkUrl(url);
        Intent i = new Intent(app, DeepLinkActivity.class).putExtra("notification", p);
        return Robolectric.buildActivity(DeepLinkActivity.class, i).setup().get();
    }

    @Test
    public void deepLinkOpensStoreOrCustomTab() {
        String store = "https://play.google.com/store/apps/details?id=x";
        // A Play Store link opens as a plain view and the screen finishes. Other https links open
        // in a tab. "not a link" starts nothing and leaves the activity open.
        assertTrue(link(store).isFinishing());
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(store, view.getDataString());
        assertFalse(view.hasExtra("android.support.customtabs.extra.SESSION"));
        assertTrue(link("https://x.org/a").isFinishing());
        view = shadowOf(app).getNextStartedActivity();
        assertEquals("https://x.org/a", view.getDataString());
        assertTrue(view.hasExtra("android.support.customtabs.extra.SESSION"));
        assertFalse(link("not a link").isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void tokenRefreshStoresAndBroadcastsToken() {
        // Clearing the held entry starts the service from no token; the entry read back afterwards
        // holds the token from the refresh.
        ReflectionHelpers.setField(FirebaseInstanceId.getInstance(), "entry", null);
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().startCommand(0, 1);
        String token = FirebaseInstanceId.getInstance().getStoredEntry().token;
        // The token is saved under "regId" in the "ah_firebase" preferences, and the last
        // broadcast, registrationComplete, carries it.
        assertEquals(token, app.getSharedPreferences("ah_firebase", 0).getString("regId", null));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("registrationComplete", sent.get(sent.size() - 1).getAction());
        assertEquals(token, sent.get(sent.size() - 1).getStringExtra("token"));
    }
}
