/*
 * Robolectric tests of the group notice screen, against the stub server behind the ServerFixture
 * rule. One test builds three invitations and accepts one of them. It then deletes one notice by
 * the list's removeItem and clears the rest with the delete-all dialog. Another test follows an
 * invitation and a join application through to a single membership. Notice counts are read
 * straight from the server store with noticesOf.
 */
package com.torbedex.lift.view.ui.activity;

import static com.torbedex.lift.ServerFixture.waitUntil;
import static com.torbedex.lift.view.ui.activity.HabitScreens.row;
import static com.torbedex.lift.view.ui.activity.HabitScreens.rows;
import static com.torbedex.lift.view.ui.activity.HabitScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import com.torbedex.lift.GroupSteps;
import com.torbedex.lift.R;
import com.torbedex.lift.ServerFixture;
import com.torbedex.lift.stubserver.Store;
import com.torbedex.lift.view.model.HabitManager;
import com.torbedex.lift.view.widget.dslv.DragSortListView;
import com.torbedex.lift.view.widget.pulltorefresh.PTRefreshListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GroupNoticeActivityTest {
    @Rule
    public final ServerFixture fixture = new ServerFixture();

    /**
     * Notices load asynchronously, so the helper waits for the given row count before returning.
     */
    private static GroupNoticeActivity openNotices(int expectedRows) {
        GroupNoticeActivity activity = Robolectric.buildActivity(GroupNoticeActivity.class).setup().get();
        PTRefreshListView list = activity.findViewById(R.id.listview);
        waitUntil(() -> rows(list) == expectedRows);
        return activity;
    }

    /**
     * Counts notices addressed to the user, matched by identity, under the store's lock.
     */
    private int noticesOf(Store.User u) {
        synchronized (fixture.server.store) {
            int n = 0;
            for (Store.GroupNotice each : fixture.server.store.groupNotices) {
                n += each.to == u ? 1 : 0;
            }
            return n;
        }
    }

    @Test
    public void acceptsAnInvitationAndDeletesNoticesOneBySwipeAndAll() throws Exception {
        Store.User ann = fixture.addUser("ann@example.com", "secret", "Ann");
        fixture.signIn("bob@example.com", "secret", "Bob");
        GroupSteps.createGroup(fixture, "Readers", "Read 30 minutes", ann.userId);
        GroupSteps.createGroup(fixture, "Runners", "Run", ann.userId);
        // Bob creates three groups that invite Ann, which gives her three invitation notices.
        int writers = GroupSteps.createGroup(fixture, "Writers", "Practise writing", ann.userId);
        GroupSteps.signInAgain(ann);

        GroupNoticeActivity activity = openNotices(3);
        PTRefreshListView list = activity.findViewById(R.id.listview);
        // Writers, created last, is listed first.
        assertEquals("Writers", text(row(list, 0), R.id.tvName));
        assertEquals("[Practise writing]1个微友", text(row(list, 0), R.id.tvContent));

        // Accepting removes the notice, adds Ann to the group and puts the group's habit first in
        // her local habit list.
        row(list, 0).findViewById(R.id.tvAdd).performClick();
        waitUntil(() -> rows(list) == 2);
        assertTrue(GroupSteps.group(fixture, writers).members.containsKey(ann.userId));
        assertEquals("Practise writing", HabitManager.getInstance().getHabitList(RuntimeEnvironment.getApplication()).get(0).Name);

        ((DragSortListView) list.getRefreshableView()).removeItem(0);
        waitUntil(() -> activity.readTask == null);
        // Three notices, less the accepted one and the swiped one, leave one.
        assertEquals(1, noticesOf(ann));
        assertEquals("Readers", text(row(list, 0), R.id.tvName));

        activity.findViewById(R.id.btnTopRightBtn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> rows(list) == 0);
        assertEquals(0, noticesOf(ann));
        activity.onBackPressed();
        // The screen's result carries -1 under "optionCount" when the user goes back.
        assertEquals(-1, shadowOf(activity).getResultIntent().getIntExtra("optionCount", 0));
    }

    @Test
    public void anAcceptedApplicationAddsTheMemberOnce() throws Exception {
        Store.User ann = fixture.addUser("ann@example.com", "secret", "Ann");
        Store.User bob = fixture.signIn("bob@example.com", "secret", "Bob");
        int readers = GroupSteps.createGroup(fixture, "Readers", "Read 30 minutes", ann.userId);
        GroupSteps.signInAgain(ann);
        // Ann also applies to the group she is invited to, so Bob gets an application notice.
        assertTrue(GroupSteps.manage(readers, 2).isSuccess());
        GroupNoticeActivity invited = openNotices(1);
        row((PTRefreshListView) invited.findViewById(R.id.listview), 0).findViewById(R.id.tvAdd).performClick();
        // Accepting deletes the invitation; the test waits for deleteTask before checking the
        // store.
        waitUntil(() -> invited.deleteTask == null);
        assertEquals(0, noticesOf(ann));
        assertEquals(Arrays.asList(readers), GroupSteps.myGroups());

        GroupSteps.signInAgain(bob);
        GroupNoticeActivity applied = openNotices(1);
        PTRefreshListView list = applied.findViewById(R.id.listview);
        assertEquals("Ann", text(row(list, 0), R.id.tvName));
        row(list, 0).findViewById(R.id.tvAdd).performClick();
        waitUntil(() -> rows(list) == 0);

        // Bob accepts the application after Ann has already joined, and Ann is listed only once,
        // after Bob.
        assertEquals(Arrays.asList(bob.userId, ann.userId),
                Arrays.asList(GroupSteps.group(fixture, readers).members.keySet().toArray()));
        GroupSteps.signInAgain(ann);
        assertEquals(Arrays.asList(readers), GroupSteps.myGroups());
    }
}
