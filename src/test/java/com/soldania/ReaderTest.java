/*
 * Exercises the splash screen and the chapter reader under Robolectric. The splash test pauses the
 * choreographer and steps the main looper's clock, so it can see the title's alpha pulse before
 * the listing opens. The reader tests build BookDetailActivity through open(), which passes a
 * Chapter in the "book_data" extra. They check the header and text, the header's parallax shift on
 * scroll, and the play button, which queues text-to-speech chunks and switches between pause and
 * logo icons. setUp clears the app's statics and turns the network off before each test.
 */
package com.soldania;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.widget.*;
import com.soldania.actvity.*;
import com.soldania.model.Chapter;
import com.soldania.util.AppUtils;
import java.time.Duration;
import java.util.Arrays;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        TestSupport.setOnline(false);
    }

    @Test
    public void splashPulsesTitleThenOpensListing() {
        ShadowChoreographer.setPaused(true); // one frame per clock move, not the whole animation at once
        Activity a = Robolectric.buildActivity(SplashScreen.class).setup().get();
        TextView title = a.findViewById(R.id.tv_vikram_betal);
        assertEquals(a.getString(R.string.app_name), title.getText().toString());
        // Fifteen steps of 100 ms move the clock 1.5 s: by then the title has faded below full
        // alpha and the listing has not started yet.
        for (int k = 0; k < 15; k++) shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(title.getAlpha() < 1f);
        assertNull(shadowOf(a).getNextStartedActivity());
        // A further 1.5 s, 3 s in all, is enough for the splash to start the listing and finish
        // itself.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(BookListingActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    /**
     * Builds the activity through create, start and resume, with the chapter in its intent.
     */
    private BookDetailActivity open(String summary) {
        Chapter c = new Chapter();
        c.setChapterName("Name");
        c.setChapterSummary(summary);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), BookDetailActivity.class).putExtra("book_data", c);
        return Robolectric.buildActivity(BookDetailActivity.class, i).setup().get();
    }

    @Test
    public void readerShowsChapterAndMovesHeader() {
        // The 300 short lines make the text taller than the scroll view, so scrollTo(0, 450) is
        // not clamped back.
        BookDetailActivity a = open("Text\n".repeat(300));
        assertEquals("Name", ((TextView) a.findViewById(R.id.tv_story_header)).getText().toString());
        assertEquals("Text\n".repeat(300), ((TextView) a.findViewById(R.id.tv_chapter_content)).getText().toString());
        assertFalse(a.getActionBar().isShowing());
        ScrollView sv = a.findViewById(R.id.sv_detail);
        sv.scrollTo(0, 450);
        // The framework runs this scroll dispatch from its draw pass, which the test does not run,
        // and the method is not public, hence reflection; the call lets the activity react to the
        // scroll.
        ReflectionHelpers.callInstanceMethod(sv.getViewTreeObserver(), "dispatchOnScrollChanged");
        assertEquals(450, sv.getScrollY());
        // A 450 px scroll leaves the parallax header at a translation of 100 px.
        assertEquals(100f, a.findViewById(R.id.fl_parallax_view).getTranslationY(), 0.01f);
    }

    @Test
    public void playQueuesChunksAndShowsPause() {
        // The text is split at '।' into two chunks, which are queued in order.
        BookDetailActivity a = open("एक।दो");
        ImageView play = a.findViewById(R.id.iv_rounded_image);
        play.performClick();
        assertEquals(Arrays.asList("एक", "दो"), shadowOf(AppUtils.getTextToSpeech()).getSpokenTextList());
        // While speech plays, the play image shows the pause drawable.
        assertEquals(R.drawable.pause, shadowOf(play.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tapWhileSpeakingStopsAndNextTapPlaysAgain() {
        // The flag sits in an array so that the test can change it while the anonymous class reads
        // it.
        boolean[] speaking = {false};
        // Overriding isSpeaking() lets the test decide whether a tap finds speech in progress.
        TextToSpeech tts = new TextToSpeech(RuntimeEnvironment.getApplication(), null) {
            @Override
            public boolean isSpeaking() {
                return speaking[0];
            }
        };
        // Puts this engine into AppUtils' static field, so the activity speaks through it.
        ReflectionHelpers.setStaticField(AppUtils.class, "tts", tts);
        ImageView play = open("एक।दो").findViewById(R.id.iv_rounded_image);
        play.performClick();
        speaking[0] = true;
        // A tap while speaking stops the engine, restores the logo and leaves the button
        // clickable.
        play.performClick();
        assertTrue(shadowOf(tts).isStopped());
        assertEquals(R.drawable.logo, shadowOf(play.getDrawable()).getCreatedFromResId());
        assertTrue(play.isClickable());
        speaking[0] = false;
        // Once speech has ended, a tap queues both chunks again, four in all.
        play.performClick();
        assertEquals(Arrays.asList("एक", "दो", "एक", "दो"), shadowOf(tts).getSpokenTextList());

        // A reader started without a chapter extra speaks nothing when tapped, so the count stays
        // at four.
        Robolectric.buildActivity(BookDetailActivity.class).setup().get().findViewById(R.id.iv_rounded_image).performClick();
        assertEquals(4, shadowOf(tts).getSpokenTextList().size());
    }
}
