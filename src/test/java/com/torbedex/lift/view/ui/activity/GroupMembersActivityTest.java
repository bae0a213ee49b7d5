/*
 * Robolectric tests of the group members screen and the screens it opens: slogan, icon, plan,
 * friend invitation, member removal, and quitting or disbanding. Setup leaves Bob, the owner,
 * signed in on a group that Ann has joined. A child screen is followed in three steps. The started
 * intent is caught and the child built from it with GroupScreens.open; after its confirm button,
 * returnResult hands its result back. Changes are checked through readers(), which reads the group
 * from the stub server's store again on every call, so waitUntil sees updates that the server
 * makes later.
 */
package com.torbedex.lift.view.ui.activity;

import static com.torbedex.lift.ServerFixture.waitUntil;
import static com.torbedex.lift.view.ui.activity.GroupScreens.open;
import static com.torbedex.lift.view.ui.activity.GroupScreens.pickDays;
import static com.torbedex.lift.view.ui.activity.GroupScreens.returnResult;
import static com.torbedex.lift.view.ui.activity.GroupScreens.search;
import static com.torbedex.lift.view.ui.activity.HabitScreens.row;
import static com.torbedex.lift.view.ui.activity.HabitScreens.rows;
import static com.torbedex.lift.view.ui.activity.HabitScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.torbedex.lift.GroupSteps;
import com.torbedex.lift.PeopleSteps;
import com.torbedex.lift.R;
import com.torbedex.lift.ServerFixture;
import com.torbedex.lift.stubserver.Store;
import com.torbedex.lift.view.widget.pulltorefresh.PTRefreshListView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class GroupMembersActivityTest {
    @Rule
    public final ServerFixture fixture = new ServerFixture();
    private Store.User ann;
    private Store.User bob;
    /**
     * Id of the shared group, returned by readersJoinedBy and used to look the group up in the
     * store.
     */
    private int readers;

    /** Bob's group "Readers", which Ann joined on his invitation; Bob is signed in. */
    @Before
    public void setUp() throws Exception {
        ann = fixture.addUser("ann@example.com", "secret", "Ann");
        bob = fixture.signIn("bob@example.com", "secret", "Bob");
        readers = GroupSteps.readersJoinedBy(fixture, ann);
        // readersJoinedBy leaves Ann signed in, so Bob signs in again to act as owner.
        GroupSteps.signInAgain(bob);
    }

    /** Opens the signed-in member's members screen of the group, as the details screen does. */
    private static GroupMembersActivity openMembers() throws InterruptedException {
        GroupMembersActivity activity = GroupScreens.openGroup(GroupMembersActivity.class);
        PTRefreshListView list = activity.findViewById(R.id.listview);
        // Both members must be listed before a test goes on, since tests click rows by index.
        waitUntil(() -> rows(list) == 2);
        return activity;
    }

    /**
     * Reads the group from the server store on each call; it returns null once the group is
     * disbanded.
     */
    private Store.Group readers() {
        return GroupSteps.group(fixture, readers);
    }

    /** Confirms the quit or disband dialog; waits until the screen closes. */
    private static void quit(GroupMembersActivity activity) {
        activity.findViewById(R.id.btnConfirm).performClick();
        // The confirm button only opens a dialog; the positive button sends the request, and the
        // screen closes when it finishes.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(activity::isFinishing);
    }

    @Test
    public void listsMembersAndSavesANewSloganIconAndPlan() throws Exception {
        GroupMembersActivity activity = openMembers();
        PTRefreshListView list = activity.findViewById(R.id.listview);
        assertEquals("Bob", text(row(list, 0), R.id.tvName));
        assertEquals("Ann", text(row(list, 1), R.id.tvName));
        // Shared slot that GroupScreens.open fills with each started intent, for returnResult to
        // use.
        Intent[] started = new Intent[1];

        activity.findViewById(R.id.view_1).performClick();
        GroupChangeSloganActivity slogan = open(activity, GroupChangeSloganActivity.class, started);
        assertEquals("Together every day", text(slogan, R.id.etInput));
        ((EditText) slogan.findViewById(R.id.etInput)).setText("A chapter a night");
        slogan.findViewById(R.id.btnTopRightBtn).performClick();
        returnResult(activity, started[0], slogan);
        // The save goes to the server asynchronously, so the test waits on the stored slogan.
        waitUntil(() -> "A chapter a night".equals(readers().slogan));

        activity.findViewById(R.id.view_3).performClick();
        GroupChangeIconActivity icon = open(activity, GroupChangeIconActivity.class, started);
        ((GridView) icon.findViewById(R.id.gridView)).performItemClick(null, 7, 0);
        icon.findViewById(R.id.btnTopRightBtn).performClick();
        returnResult(activity, started[0], icon);
        waitUntil(() -> readers().icon == 7);

        activity.findViewById(R.id.view_4).performClick();
        GroupChangePlanActivity plan = open(activity, GroupChangePlanActivity.class, started);
        // The ruler is scrolled to (45 - 1) × (int)(10 × density) pixels; at density 1.0 that is
        // 440.
        pickDays(plan, 45);
        plan.findViewById(R.id.btnTopRightBtn).performClick();
        returnResult(activity, started[0], plan);
        // The returned plan updates the screen's habit and the server's group cycle.
        waitUntil(() -> activity.habit.Cycle == 45);
        assertEquals(45, readers().cycle);
    }

    @Test
    public void invitesAFriendIntoTheGroup() throws Exception {
        Store.User cat = fixture.addUser("cat@example.com", "secret", "Cat");
        // Sets Cat up as Bob's friend so the invite screen's search finds her.
        PeopleSteps.follow(cat, 1);
        GroupMembersActivity activity = openMembers();

        activity.findViewById(R.id.view_2).performClick();
        GroupInviteFriendActivity invite = open(activity, GroupInviteFriendActivity.class, new Intent[1]);
        search(invite, "Ca");
        PTRefreshListView friends = invite.findViewById(R.id.listview);
        waitUntil(() -> rows(friends) == 1);
        ((CheckBox) row(friends, 0).findViewById(R.id.ivAgree)).setChecked(true);
        invite.findViewById(R.id.tvAdd).performClick();
        waitUntil(invite::isFinishing);

        // The store is read under its own lock, since server work may write it.
        synchronized (fixture.server.store) {
            Store.GroupNotice n = fixture.server.store.groupNotices.get(0);
            // Type 1, addressed to Cat, for this group: the invitation notice.
            assertEquals(1, n.type);
            assertEquals(cat, n.to);
            assertEquals(readers, n.group.id);
        }
    }

    @Test
    public void aRecycledFriendRowKeepsTheEarlierChoice() throws Exception {
        // Two friends both match "Ca", so the adapter has two rows to reuse one view between.
        PeopleSteps.follow(fixture.addUser("cat@example.com", "secret", "Cat"), 1);
        PeopleSteps.follow(fixture.addUser("cal@example.com", "secret", "Cal"), 1);
        GroupMembersActivity activity = openMembers();
        activity.findViewById(R.id.view_2).performClick();
        GroupInviteFriendActivity invite = open(activity, GroupInviteFriendActivity.class, new Intent[1]);
        search(invite, "Ca");
        PTRefreshListView friends = invite.findViewById(R.id.listview);
        waitUntil(() -> rows(friends) == 2);

        ListView list = friends.getRefreshableView();
        // The adapter of a ListView with headers counts the headers first, so the first friend
        // sits after them.
        int first = list.getHeaderViewsCount();
        View row = list.getAdapter().getView(first, null, list);
        ((CheckBox) row.findViewById(R.id.ivAgree)).setChecked(true);
        // the row is reused for the second friend, as a scrolling list does
        list.getAdapter().getView(first + 1, row, list);
        assertTrue(invite.selectedFriends.get(0).isSelected);
        assertFalse(invite.selectedFriends.get(1).isSelected);
    }

    @Test
    public void aRemovedMemberLosesTheGroup() throws Exception {
        GroupMembersActivity activity = openMembers();
        PTRefreshListView list = activity.findViewById(R.id.listview);

        // Pressed before the row's delete button in the Ann row, index 1.
        activity.findViewById(R.id.btnTopRightBtn).performClick();
        row(list, 1).findViewById(R.id.ivDel).performClick();
        waitUntil(() -> rows(list) == 1);

        // Only Bob is left in the group, and Ann's own group list is empty.
        assertEquals(Collections.singleton(bob.userId), readers().members.keySet());
        GroupSteps.signInAgain(ann);
        assertEquals(Collections.emptyList(), GroupSteps.myGroups());
    }

    @Test
    public void onlyTheOwnerDisbands() throws Exception {
        GroupSteps.signInAgain(ann);
        GroupMembersActivity member = openMembers();
        // A plain member's button reads "quit group".
        assertEquals("退出小组", text(member, R.id.btnConfirm));
        quit(member);
        // Ann quitting leaves the group in place with Bob alone.
        assertNotNull(readers());
        assertEquals(Collections.singleton(bob.userId), readers().members.keySet());
        assertTrue(GroupSteps.myGroups().isEmpty());

        // Code 2 sends Ann's join application; Bob accepts it, so the owner screen again has the
        // two rows openMembers waits for.
        assertTrue(GroupSteps.manage(readers, 2).isSuccess());
        GroupSteps.signInAgain(bob);
        GroupSteps.acceptNotices();
        GroupMembersActivity owner = openMembers();
        // The owner's button reads "disband group", and confirming removes the group from the
        // store.
        assertEquals("解散小组", text(owner, R.id.btnConfirm));
        quit(owner);
        assertNull(readers());
        assertTrue(GroupSteps.myGroups().isEmpty());
    }
}
