/*
 * Drives the rating prompt that BookListingActivity shows at launch by building the activity again
 * and again under Robolectric and checking whether a new, showing dialog appeared. Each test
 * starts with cleared preferences and storage and no network, so earlier launches never shift the
 * pattern of a prompt on every third launch. The helpers launch the activity, click dialog buttons
 * and then flush the main looper, and search the "Answers" log tag to confirm which events were
 * recorded. The tests cover declining for good, a high rating that opens the store, a low rating
 * that asks for feedback, and the later and cancel buttons.
 */
package com.soldania;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.soldania.actvity.BookListingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RatingDialogTest {

    @Before
    public void setUp() throws Exception {
        // Clears stored state first so that this test's launches are counted from the start.
        TestSupport.reset();
        TestSupport.setOnline(false);
    }

    /** Starts the listing; the dialog it showed, or null. */
    private static Dialog start() {
        Dialog before = ShadowDialog.getLatestDialog();
        Robolectric.buildActivity(BookListingActivity.class).setup();
        Dialog latest = ShadowDialog.getLatestDialog();
        // If the launch showed no dialog, the latest is still the earlier one (or null for both),
        // so the identity check fails first and isShowing() is never called on null.
        return latest != before && latest.isShowing() ? latest : null;
    }

    /**
     * From a fresh state the third launch is the one that prompts, so this returns the dialog;
     * once prompts have been stopped, it returns null.
     */
    private static Dialog third() {
        start();
        start();
        return start();
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Runs the work the click handler posted before the test asserts.
        shadowOf(getMainLooper()).idle();
    }

    private static boolean answered(String event) {
        // Only an exact, whole message counts, e.g. "event RATING_DIALOG_NEVER {}".
        return ShadowLog.getLogsForTag("Answers").stream().anyMatch(l -> l.msg.equals("event " + event));
    }

    @Test
    public void showsEveryThirdStartUntilNever() {
        // Launches 1 and 2 show nothing, 3 prompts, 4 and 5 do not, 6 prompts again; after never
        // is chosen, launches 7 to 9 stay silent.
        assertNull(start());
        assertNull(start());
        assertNotNull(start());
        assertNull(start());
        assertNull(start());
        Dialog dialog = start();
        click(dialog, R.id.dialog_rating_button_negative);
        assertFalse(dialog.isShowing());
        assertTrue(answered("RATING_DIALOG_NEVER {}"));
        assertNull(third());
    }

    @Test
    public void highRatingOpensStoreAndStopsPrompts() {
        Dialog dialog = third();
        // Clears activities started so far, so that the next one read is the one the rating opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ((RatingBar) dialog.findViewById(R.id.dialog_rating_rating_bar)).setRating(4);
        // Setting a rating of 4 alone, with no button click, is expected to have launched the
        // store.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.soldania", intent.getDataString());
        assertFalse(dialog.isShowing());
        assertNull(third());
    }

    @Test
    public void lowRatingAsksFeedbackUntilSubmitted() {
        Dialog dialog = third();
        RatingBar bar = dialog.findViewById(R.id.dialog_rating_rating_bar);
        bar.setRating(2);
        EditText feedback = dialog.findViewById(R.id.dialog_rating_feedback);
        assertEquals(View.VISIBLE, feedback.getVisibility());
        assertEquals(View.GONE, bar.getVisibility());
        // With the feedback still empty, submit plays an animation on the field and keeps the
        // dialog open.
        dialog.findViewById(R.id.dialog_rating_button_feedback_submit).performClick();
        assertNotNull(feedback.getAnimation());
        assertTrue(dialog.isShowing());
        // The surrounding spaces are trimmed from the value that gets logged.
        feedback.setText(" More stories ");
        click(dialog, R.id.dialog_rating_button_feedback_submit);
        assertFalse(dialog.isShowing());
        assertTrue(answered("FEEDBACK {USER_FEEDBACK=More stories}"));
        assertNull(third());
    }

    @Test
    public void laterAndCancelClose() {
        Dialog dialog = third();
        // Later only closes the dialog: the next three launches prompt again.
        click(dialog, R.id.dialog_rating_button_positive);
        assertFalse(dialog.isShowing());
        dialog = third();
        ((RatingBar) dialog.findViewById(R.id.dialog_rating_rating_bar)).setRating(1);
        // Cancel on the feedback step, reached by a low rating, closes the dialog as well.
        click(dialog, R.id.dialog_rating_button_feedback_cancel);
        assertFalse(dialog.isShowing());
    }
}
