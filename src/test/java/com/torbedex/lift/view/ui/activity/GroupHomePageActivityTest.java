/*
 * Robolectric test of the groups home screen, using the stub server behind the ServerFixture rule.
 * Groups are made as two users so that the signed-in user has one own group and one pending
 * invitation. The test then checks the list row and the notice badge. It also checks that three
 * header controls each start the expected screen.
 */
package com.torbedex.lift.view.ui.activity;

import static com.torbedex.lift.ServerFixture.waitUntil;
import static com.torbedex.lift.view.ui.activity.HabitScreens.row;
import static com.torbedex.lift.view.ui.activity.HabitScreens.rows;
import static com.torbedex.lift.view.ui.activity.HabitScreens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.torbedex.lift.GroupSteps;
import com.torbedex.lift.R;
import com.torbedex.lift.ServerFixture;
import com.torbedex.lift.stubserver.Store;
import com.torbedex.lift.view.widget.pulltorefresh.PTRefreshListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GroupHomePageActivityTest {
    @Rule
    public final ServerFixture fixture = new ServerFixture();

    @Test
    public void listsMyGroupsWithTheNoticeBadgeAndOpensCreateSearchAndNotices() throws Exception {
        // Ann is signed in first so she has an account; signing Bob in afterwards makes him the
        // creator of the next two groups.
        Store.User ann = fixture.signIn("ann@example.com", "secret", "Ann");
        fixture.signIn("bob@example.com", "secret", "Bob");
        // Bob's group that invites Ann, which gives her the one notice counted by the badge;
        // Runners invites nobody.
        GroupSteps.createGroup(fixture, "Early birds", "Early to rise", ann.userId);
        GroupSteps.createGroup(fixture, "Runners", "Run");
        GroupSteps.signInAgain(ann);
        GroupSteps.createGroup(fixture, "Readers", "Read 30 minutes");

        GroupHomePageActivity activity = Robolectric.buildActivity(GroupHomePageActivity.class).setup().get();
        PTRefreshListView list = activity.findViewById(R.id.listview);
        // Only Readers, Ann's own group, is listed; Bob's groups stay out because she has not
        // joined them.
        waitUntil(() -> rows(list) == 1);
        assertEquals("Readers", text(row(list, 0), R.id.tvName));
        // The habit in brackets followed by the member count of one.
        assertEquals("[Read 30 minutes]1个微友", text(row(list, 0), R.id.tvContent));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linearLayout3).getVisibility());
        assertEquals("1", text(activity, R.id.tvCount));

        // Each click queues an intent, and getNextStartedActivity takes the oldest one off the
        // queue, so each assertion checks the click just before it.
        activity.findViewById(R.id.tvAdd).performClick();
        assertEquals(GroupCreateActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.ivSearch).performClick();
        assertEquals(GroupSearchActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.linearLayout1).performClick();
        assertEquals(GroupNoticeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
