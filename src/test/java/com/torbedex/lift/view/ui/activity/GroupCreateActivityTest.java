/*
 * Walks through creating a group across four screens: the group form, the habit search, the plan
 * picker and the friend invite. Each sub-screen is opened with GroupScreens.open, which records
 * the intent the form started in started[0]. returnResult then feeds that screen's result back
 * into the form, so open and returnResult are called in pairs. The first test invites a friend and
 * checks every group field on the stub server. The second types a habit name that no server habit
 * has.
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;

import com.torbedex.lift.PeopleSteps;
import com.torbedex.lift.R;
import com.torbedex.lift.ServerFixture;
import com.torbedex.lift.stubserver.Store;
import com.torbedex.lift.view.model.HabitManager;
import com.torbedex.lift.view.widget.pulltorefresh.PTRefreshListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GroupCreateActivityTest {
    @Rule
    public final ServerFixture fixture = new ServerFixture();

    /** Picks the first row that the habit search offers for the keyword. */
    private static void pickHabit(GroupCreateActivity create, Intent[] started, String keyword) {
        // Pressing the habit target starts the search screen, which open then catches through
        // started.
        create.findViewById(R.id.tvHabitTarget).performClick();
        GroupSearchTergetActivity target = open(create, GroupSearchTergetActivity.class, started);
        search(target, keyword);
        PTRefreshListView habits = target.findViewById(R.id.listview);
        // Waits for results because the search reply comes back from the server on another thread.
        waitUntil(() -> rows(habits) > 0);
        // Position 1 is the first result row.
        habits.getRefreshableView().performItemClick(null, 1, 0);
        returnResult(create, started[0], target);
    }

    @Test
    public void createsAGroupAroundAPickedHabitWithItsCycleAndInvitesAFriend() throws Exception {
        Store.User bob = fixture.addUser("bob@example.com", "secret", "Bob");
        Store.User ann = fixture.signIn("ann@example.com", "secret", "Ann");
        PeopleSteps.follow(bob, 1);
        GroupCreateActivity create = Robolectric.buildActivity(GroupCreateActivity.class).setup().get();
        Intent[] started = new Intent[1];

        pickHabit(create, started, "Early to rise");
        // The form shows the picked habit's name once the search screen's result is returned.
        assertEquals("Early to rise", text(create, R.id.tvHabitTarget));

        create.findViewById(R.id.linearLayout1).performClick();
        GroupChangePlanActivity plan = open(create, GroupChangePlanActivity.class, started);
        // The 30 days picked in the plan screen show in its tvTime and, after confirming, in the
        // form's tvCount.
        pickDays(plan, 30);
        assertEquals("30", text(plan, R.id.tvTime));
        plan.findViewById(R.id.btnTopRightBtn).performClick();
        returnResult(create, started[0], plan);
        assertEquals("30", text(create, R.id.tvCount));

        ((EditText) create.findViewById(R.id.etGroupName)).setText("Early birds");
        ((EditText) create.findViewById(R.id.etGroupSlogan)).setText("Up with the sun");
        ((GridView) create.findViewById(R.id.gridView)).performItemClick(null, 5, 0);
        // Confirming the form opens the invite screen instead of finishing.
        create.findViewById(R.id.btnTopRightBtn).performClick();
        GroupInviteFriendActivity invite = open(create, GroupInviteFriendActivity.class, started);
        // "Bo" matches one row, Bob's.
        search(invite, "Bo");
        PTRefreshListView friends = invite.findViewById(R.id.listview);
        waitUntil(() -> rows(friends) == 1);
        ((CheckBox) row(friends, 0).findViewById(R.id.ivAgree)).setChecked(true);
        // Sending the invite finishes the invite screen. Returning its result then finishes the
        // form with code 999.
        invite.findViewById(R.id.tvAdd).performClick();
        waitUntil(invite::isFinishing);
        returnResult(create, started[0], invite);
        assertTrue(create.isFinishing());
        assertEquals(999, shadowOf(create).getResultCode());

        synchronized (fixture.server.store) {
            // Takes the first group the store holds.
            Store.Group g = fixture.server.store.groups.values().iterator().next();
            assertEquals("Early birds", g.name);
            assertEquals("Up with the sun", g.slogan);
            assertEquals("Early to rise", g.habit.name);
            assertEquals(30, g.cycle);
            // Grid position 5 becomes icon 5.
            assertEquals(5, g.icon);
            assertEquals(ann, g.owner);
            Store.GroupNotice n = fixture.server.store.groupNotices.get(0);
            // The invite reaches Bob as a group notice of type 1.
            assertEquals(1, n.type);
            assertEquals(bob, n.to);
            // The group's habit also becomes the head of the local habit list.
            assertEquals(g.habit.id, HabitManager.getInstance().getHabitList(RuntimeEnvironment.getApplication()).get(0).Id);
        }
    }

    @Test
    public void createsAGroupAroundANewHabitTypedInTheSearch() throws Exception {
        Store.User ann = fixture.signIn("ann@example.com", "secret", "Ann");
        GroupCreateActivity create = Robolectric.buildActivity(GroupCreateActivity.class).setup().get();
        Intent[] started = new Intent[1];

        pickHabit(create, started, "Swim a mile");
        create.findViewById(R.id.linearLayout1).performClick();
        GroupChangePlanActivity plan = open(create, GroupChangePlanActivity.class, started);
        pickDays(plan, 21);
        plan.findViewById(R.id.btnTopRightBtn).performClick();
        returnResult(create, started[0], plan);
        ((EditText) create.findViewById(R.id.etGroupName)).setText("Swimmers");
        ((GridView) create.findViewById(R.id.gridView)).performItemClick(null, 2, 0);
        create.findViewById(R.id.btnTopRightBtn).performClick();
        GroupInviteFriendActivity invite = open(create, GroupInviteFriendActivity.class, started);
        // Sends with no friend checked, which still closes the invite screen.
        invite.findViewById(R.id.tvAdd).performClick();
        waitUntil(invite::isFinishing);

        synchronized (fixture.server.store) {
            Store.Group g = fixture.server.store.groups.values().iterator().next();
            assertEquals(ann, g.owner);
            // an empty DetailId: a new habit, named by HabitName, which repeats the group's name
            assertEquals("Swimmers", g.habit.name);
        }
    }
}
