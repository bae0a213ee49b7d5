/*
 * Robolectric tests of the group details screen, run against the stub server that the
 * ServerFixture rule provides. Setup builds a two-member group through that server. Each test then
 * switches the signed-in user to leave check-ins and replies from both sides. It then opens the
 * screen with GroupScreens.openGroup, which hands over the signed-in user's first group. The
 * screen loads its data asynchronously, so every assertion on list rows first waits with waitUntil
 * for the expected row count.
 */
package com.torbedex.lift.view.ui.activity;

import static com.torbedex.lift.ServerFixture.waitUntil;
import static com.torbedex.lift.view.ui.activity.HabitScreens.row;
import static com.torbedex.lift.view.ui.activity.HabitScreens.rows;
import static com.torbedex.lift.view.ui.activity.HabitScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.torbedex.lift.GroupSteps;
import com.torbedex.lift.R;
import com.torbedex.lift.RecordSteps;
import com.torbedex.lift.ServerFixture;
import com.torbedex.lift.net.RecordingCallback;
import com.torbedex.lift.net.request.GroupMessageRequest;
import com.torbedex.lift.net.response.ICommonIDRes;
import com.torbedex.lift.stubserver.Store;
import com.torbedex.lift.view.model.UserSession;
import com.torbedex.lift.view.widget.pulltorefresh.PTRefreshListView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GroupDetailsActivityTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own fixture and
     * store.
     */
    @Rule
    public final ServerFixture fixture = new ServerFixture();
    private Store.User ann;
    private Store.User bob;
    /**
     * Id of the shared group returned by readersJoinedBy; reply posts to it.
     */
    private int readers;

    /** Bob's group "Readers" around "Read 30 minutes", which Ann joined on his invitation. */
    @Before
    public void setUp() throws Exception {
        ann = fixture.addUser("ann@example.com", "secret", "Ann");
        bob = fixture.signIn("bob@example.com", "secret", "Bob");
        readers = GroupSteps.readersJoinedBy(fixture, ann);
    }

    /**
     * Posts a group message as whoever is signed in, through the request rather than the screen.
     * The success assertion stops the test here if the post fails, instead of at a later row
     * count.
     */
    private static void reply(int group, String msg) throws InterruptedException {
        RecordingCallback<ICommonIDRes> cb = new RecordingCallback<ICommonIDRes>();
        new GroupMessageRequest(RuntimeEnvironment.getApplication(), cb, msg, group).execute();
        assertTrue(cb.await().response.isSuccess());
    }

    @Test
    public void showsTheCheckInStripTheRepliesAndTheSloganPopup() throws Exception {
        String habit = RecordSteps.habitId(fixture, "Read 30 minutes");
        // Both check-ins are placed against one server clock reading, with Ann's one second before
        // Bob's.
        long now = UserSession.getInstance().getServerNowMillis();
        RecordSteps.check(habit, now - 1000, 1);
        // Ann is still signed in from setup, so the reply is hers; Bob's check-in follows only
        // after he signs in again.
        reply(readers, "Chapter one done");
        GroupSteps.signInAgain(bob);
        RecordSteps.check(habit, now, 1);

        GroupDetailsActivity activity = GroupScreens.openGroup(GroupDetailsActivity.class);
        PTRefreshListView list = activity.findViewById(R.id.listview);
        // Replies arrive asynchronously; the single row is Ann's reply seen from Bob's screen.
        waitUntil(() -> rows(list) == 1);
        assertEquals("Ann", text(row(list, 0), R.id.tvName));
        assertEquals("Chapter one done", text(row(list, 0), R.id.tvContent));
        LinearLayout strip = activity.findViewById(R.id.linearLayout2);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relativeLayout2).getVisibility());
        // One entry per member who checked in, with Bob listed before Ann.
        assertEquals(2, strip.getChildCount());
        assertEquals("Bob", text(strip.getChildAt(0), R.id.tvName));
        assertEquals("Ann", text(strip.getChildAt(1), R.id.tvName));
        // Ann checked in once, so her count reads 1x.
        assertEquals("1x", text(strip.getChildAt(1), R.id.tvCount));

        // Clicking the header area shows the group slogan in tipPopup, read here directly from the
        // activity.
        activity.findViewById(R.id.linearLayout1).performClick();
        assertTrue(activity.tipPopup.isShowing());
        assertEquals("Together every day", text(activity.tipPopup.getContentView(), R.id.tvContent));
    }

    @Test
    public void aSentReplyShowsInTheGroupsDetails() throws Exception {
        GroupDetailsActivity mine = GroupScreens.openGroup(GroupDetailsActivity.class);
        PTRefreshListView list = mine.findViewById(R.id.listview);
        // Waits for the screen's reply task to clear, so the first load is over before a new reply
        // is sent.
        waitUntil(() -> mine.replyTask == null);
        ((EditText) mine.findViewById(R.id.etInput)).setText("Read on the train");
        mine.findViewById(R.id.tvSend).performClick();
        waitUntil(() -> rows(list) == 1);
        assertEquals("Read on the train", text(row(list, 0), R.id.tvContent));

        // Bob sees Ann's reply on his own screen, and his first group's CommentCnt counts it.
        GroupSteps.signInAgain(bob);
        GroupDetailsActivity his = GroupScreens.openGroup(GroupDetailsActivity.class);
        PTRefreshListView hisList = his.findViewById(R.id.listview);
        waitUntil(() -> rows(hisList) == 1);
        assertEquals("Ann", text(row(hisList, 0), R.id.tvName));
        assertEquals("Read on the train", text(row(hisList, 0), R.id.tvContent));
        assertEquals(1, GroupSteps.myGroupHabits().get(0).CommentCnt);
    }
}
