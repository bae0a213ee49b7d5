/*
 * Tests the habit search screen. A keyword that matches a server habit offers to join it, and the
 * same button then toggles membership. A keyword with no match offers to create the habit;
 * creating it joins the user and puts the habit first in the local habit list. The last test holds
 * the server's reply to the create call, presses back while the request is still out, and then
 * checks that no toast follows.
 */
package com.torbedex.lift.view.ui.activity;

import static com.torbedex.lift.ServerFixture.waitUntil;
import static com.torbedex.lift.view.ui.activity.HabitScreens.habitNamed;
import static com.torbedex.lift.view.ui.activity.HabitScreens.joined;
import static com.torbedex.lift.view.ui.activity.HabitScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.torbedex.lift.ServerFixture;
import com.torbedex.lift.stubserver.Store;
import com.torbedex.lift.view.model.HabitManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class CreateLiftActivityTest {
    @Rule
    public final ServerFixture fixture = new ServerFixture();
    private Store.User ann;
    private Application app;
    private CreateLiftActivity activity;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ann = fixture.signIn("ann@example.com", "secret", "Ann");
        activity = Robolectric.buildActivity(CreateLiftActivity.class).setup().get();
    }

    /** Types the keyword and presses the keyboard's search key; waits for the best match's card. */
    private TextView search(String keyword) {
        GroupScreens.search(activity, keyword);
        // The card is ready only once its name equals the keyword, so the button read next belongs
        // to this search's result.
        waitUntil(() -> keyword.equals(text(activity, R.id.tvName)));
        return activity.findViewById(R.id.tvAdd);
    }

    @Test
    public void findsAHabitByKeywordAndJoinsAndLeavesIt() {
        Store.Habit run = habitNamed(fixture, "Run");
        TextView add = search("Run");
        assertEquals(app.getString(R.string.plus_add), add.getText().toString());

        add.performClick();
        // The button text is the sign that the join finished, so the test waits on it before
        // asking the server.
        waitUntil(() -> app.getString(R.string.added).equals(add.getText().toString()));
        assertNotNull(joined(fixture, ann, run.id));
        // The participation count shows 1, which is Ann alone.
        assertEquals(app.getString(R.string.format_participation, 1), text(activity, R.id.tvCount));

        // A second click on the same button leaves the habit, and the text returns to plus_add.
        add.performClick();
        waitUntil(() -> app.getString(R.string.plus_add).equals(add.getText().toString()));
        assertNull(joined(fixture, ann, run.id));
    }

    @Test
    public void createsTheHabitWhenNoneHasTheName() {
        TextView add = search("Juggle");
        assertEquals(app.getString(R.string.create), add.getText().toString());

        add.performClick();
        waitUntil(() -> app.getString(R.string.added).equals(add.getText().toString()));
        Store.Habit juggle = habitNamed(fixture, "Juggle");
        assertNotNull(juggle);
        assertTrue(juggle.members.contains(ann.userId));
        // The new habit is added at the head of HabitManager's list.
        assertEquals(juggle.id, HabitManager.getInstance().getHabitList(app).get(0).Id);
    }

    @Test
    public void backWhileTheHabitIsCreatedShowsNoError() {
        TextView add = search("Juggle");
        // The latch holds the server's reply to createCustomHabit until countDown, which keeps the
        // request in flight while back is pressed.
        CountDownLatch reply = fixture.hold("Home", "createCustomHabit");
        add.performClick();
        // Clears any earlier toast so that the null check below sees only toasts shown after back.
        ShadowToast.reset();
        activity.onBackPressed();
        reply.countDown();
        // Lets the held reply reach the closed screen before the check.
        ServerFixture.settle();
        assertNull(ShadowToast.getLatestToast());
    }
}
