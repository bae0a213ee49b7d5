/*
 * Tests habit search. Ann signs in, and a fresh SearchForActivity and its pull-to-refresh list are
 * set up before each test. A search pages its results through the list footer, with row 0 always
 * offering to create the searched name. The add button on a result row joins or leaves that habit
 * and flips its label. Each change is checked against the server store. A search with no matches
 * leaves only the create row, showing a participation count of 0.
 */
package com.torbedex.lift.view.ui.activity;

import static com.torbedex.lift.ServerFixture.waitUntil;
import static com.torbedex.lift.view.ui.activity.HabitScreens.habitNamed;
import static com.torbedex.lift.view.ui.activity.HabitScreens.joined;
import static com.torbedex.lift.view.ui.activity.HabitScreens.row;
import static com.torbedex.lift.view.ui.activity.HabitScreens.rows;
import static com.torbedex.lift.view.ui.activity.HabitScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.view.View;

import com.torbedex.lift.R;
import com.torbedex.lift.ServerFixture;
import com.torbedex.lift.stubserver.Store;
import com.torbedex.lift.view.widget.pulltorefresh.PTRefreshListView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchForActivityTest {
    @Rule
    public final ServerFixture fixture = new ServerFixture();
    private Store.User ann;
    private Application app;
    private SearchForActivity activity;
    private PTRefreshListView list;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ann = fixture.signIn("ann@example.com", "secret", "Ann");
        activity = Robolectric.buildActivity(SearchForActivity.class).setup().get();
        list = activity.findViewById(R.id.listview);
    }

    @Test
    public void searchesInPagesAndJoinsAndLeavesAResult() {
        // The habits are added straight to the server store under its lock, before any search
        // runs.
        synchronized (fixture.server.store) {
            for (int i = 1; i <= 20; i++) {
                fixture.server.store.addHabit(null, "Green tea " + i, null);
            }
        }
        GroupScreens.search(activity, "tea");
        // The first page is 15 rows including the create row. After the footer click, 21 rows are
        // the create row plus all 20 habits.
        waitUntil(() -> rows(list) == 15);
        list.footer.container.performClick();
        waitUntil(() -> rows(list) == 21);

        // row 0 offers to create "tea"; row 1 is the first habit found
        Store.Habit tea = habitNamed(fixture, "Green tea 1");
        assertEquals(tea.name, text(row(list, 1), R.id.tvTitle));
        row(list, 1).findViewById(R.id.tvAdd).performClick();
        // The label turns to "added" once the join call returns, so the wait also covers the
        // server update.
        waitUntil(() -> app.getString(R.string.added).equals(text(row(list, 1), R.id.tvAdd)));
        assertNotNull(joined(fixture, ann, tea.id));

        // A second click on the same button leaves the habit, and the label goes back to plus_add.
        row(list, 1).findViewById(R.id.tvAdd).performClick();
        waitUntil(() -> app.getString(R.string.plus_add).equals(text(row(list, 1), R.id.tvAdd)));
        assertNull(joined(fixture, ann, tea.id));
    }

    @Test
    public void aSearchThatFindsNothingOnlyOffersToCreateTheHabit() {
        GroupScreens.search(activity, "Juggle");
        waitUntil(() -> rows(list) == 1);
        View only = row(list, 0);
        assertEquals("Juggle", text(only, R.id.tvTitle));
        assertEquals(app.getString(R.string.create), text(only, R.id.tvAdd));
        assertEquals(app.getString(R.string.format_participation, 0), text(only, R.id.tvCount));
        // The list stays visible even when the create row is its only entry.
        assertEquals(View.VISIBLE, list.getVisibility());
    }
}
