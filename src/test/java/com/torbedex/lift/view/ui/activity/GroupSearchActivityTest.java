/*
 * Robolectric tests of the group search screen, against the stub server behind the ServerFixture
 * rule. Bob creates two groups and Ann searches for them by keyword. In one test she applies to a
 * found group, which leaves an application notice addressed to Bob. In the other, a second keyword
 * typed while the first search may still be running must decide what the list shows.
 */
package com.torbedex.lift.view.ui.activity;

import static com.torbedex.lift.ServerFixture.waitUntil;
import static com.torbedex.lift.view.ui.activity.HabitScreens.row;
import static com.torbedex.lift.view.ui.activity.HabitScreens.rows;
import static com.torbedex.lift.view.ui.activity.HabitScreens.text;
import static org.junit.Assert.assertEquals;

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
public class GroupSearchActivityTest {
    @Rule
    public final ServerFixture fixture = new ServerFixture();

    @Test
    public void findsAGroupByNameAndAppliesToJoinIt() throws Exception {
        Store.User bob = fixture.signIn("bob@example.com", "secret", "Bob");
        GroupSteps.createGroup(fixture, "Morning runners", "Run");
        GroupSteps.createGroup(fixture, "Readers", "Read 30 minutes");
        Store.User ann = fixture.signIn("ann@example.com", "secret", "Ann");

        GroupSearchActivity activity = Robolectric.buildActivity(GroupSearchActivity.class).setup().get();
        // The keyword matches only "Morning runners", so exactly one row is expected.
        GroupScreens.search(activity, "runner");
        PTRefreshListView list = activity.findViewById(R.id.listview);
        waitUntil(() -> rows(list) == 1);
        View found = row(list, 0);
        assertEquals("Morning runners", text(found, R.id.tvName));
        // The button reads "join" before applying and "applied" afterwards.
        assertEquals("加入", text(found, R.id.tvAdd));

        found.findViewById(R.id.tvAdd).performClick();
        waitUntil(() -> "已申请".equals(text(row(list, 0), R.id.tvAdd)));
        synchronized (fixture.server.store) {
            Store.GroupNotice n = fixture.server.store.groupNotices.get(0);
            // Type 2, from Ann to the owner Bob: the join application.
            assertEquals(2, n.type);
            assertEquals(bob, n.to);
            assertEquals(ann, n.from);
            assertEquals("Morning runners", n.group.name);
        }
    }

    @Test
    public void aNewKeywordReplacesASearchStillRunning() throws Exception {
        fixture.signIn("bob@example.com", "secret", "Bob");
        GroupSteps.createGroup(fixture, "Morning runners", "Run");
        GroupSteps.createGroup(fixture, "Readers", "Read 30 minutes");
        fixture.signIn("ann@example.com", "secret", "Ann");

        GroupSearchActivity activity = Robolectric.buildActivity(GroupSearchActivity.class).setup().get();
        GroupScreens.search(activity, "runner");
        // Searched at once after "runner", before its result can be shown.
        GroupScreens.search(activity, "read");
        PTRefreshListView list = activity.findViewById(R.id.listview);
        // Waits for searchTask to clear as well as for one row, so a late "runner" result cannot
        // pass the check.
        waitUntil(() -> activity.searchTask == null && rows(list) == 1);
        assertEquals("Readers", text(row(list, 0), R.id.tvName));
    }
}
