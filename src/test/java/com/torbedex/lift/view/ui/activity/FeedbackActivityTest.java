/*
 * Tests the feedback screen. A filled form sends the contact and the text to the stub server, tied
 * to the signed-in user, then thanks the user and closes. Text made only of spaces is refused on
 * the device with a toast, and nothing reaches the server. submit only fills the fields and
 * presses send, so each test does its own waiting.
 */
package com.torbedex.lift.view.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.torbedex.lift.R;
import com.torbedex.lift.ServerFixture;
import com.torbedex.lift.stubserver.Store;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    @Rule
    public final ServerFixture fixture = new ServerFixture();

    private static FeedbackActivity submit(String contact, String text) {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etAccount)).setText(contact);
        ((EditText) activity.findViewById(R.id.etInput)).setText(text);
        activity.findViewById(R.id.btnTopRightBtn).performClick();
        return activity;
    }

    @Test
    public void sendsTheContactAndTextToTheServer() {
        Store.User ann = fixture.signIn("ann@example.com", "secret", "Ann");
        final FeedbackActivity activity = submit("qq 10001", "Please add a weekly report");
        // Waits for submitTask to clear, then drains the main looper so that the thank-you toast
        // is shown.
        ServerFixture.waitUntil(() -> activity.submitTask == null);
        shadowOf(Looper.getMainLooper()).idle();

        synchronized (fixture.server.store) {
            assertEquals(1, fixture.server.store.feedbacks.size());
            Store.Feedback sent = fixture.server.store.feedbacks.get(0);
            assertEquals("qq 10001", sent.contact);
            assertEquals("Please add a weekly report", sent.text);
            // The feedback is stored against the user who was signed in when it was sent.
            assertEquals(ann, sent.user);
        }
        assertEquals(activity.getString(R.string.thank_feedback), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void blankTextIsRefusedBeforeSending() {
        // Three spaces count as blank text, so no task starts.
        FeedbackActivity activity = submit("", "   ");
        // Only the main looper needs draining here, because no background task was started.
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(activity.submitTask);
        assertEquals(activity.getString(R.string.please_input_context), ShadowToast.getTextOfLatestToast());
        synchronized (fixture.server.store) {
            assertTrue(fixture.server.store.feedbacks.isEmpty());
        }
    }
}
