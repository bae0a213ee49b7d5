/*
 * Drives the screen that lists one category's habits, backed by a server seeded in setUp with a
 * category of 17 habits. One test checks paging, where the first load shows 15 rows and a footer
 * tap adds the remaining 2, and checks that tapping a row opens IntroduceActivity with that
 * habit's id. The other test joins and then quits the first habit from its row. After each step it
 * checks the row's label and count, the server's record and HabitManager's local list.
 */
package com.torbedex.lift.view.ui.activity;

import static com.torbedex.lift.ServerFixture.waitUntil;
import static com.torbedex.lift.view.ui.activity.HabitScreens.joined;
import static com.torbedex.lift.view.ui.activity.HabitScreens.row;
import static com.torbedex.lift.view.ui.activity.HabitScreens.rows;
import static com.torbedex.lift.view.ui.activity.HabitScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.torbedex.lift.R;
import com.torbedex.lift.ServerFixture;
import com.torbedex.lift.stubserver.Store;
import com.torbedex.lift.view.model.HabitManager;
import com.torbedex.lift.view.model.bean.TopCategory;
import com.torbedex.lift.view.widget.pulltorefresh.PTRefreshListView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HabitSubContentActivityTest {
    @Rule
    public final ServerFixture fixture = new ServerFixture();
    private Store.User ann;
    private Store.Category books;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ann = fixture.signIn("ann@example.com", "secret", "Ann");
        // The server's store is shared with its request handling, so it is changed while holding
        // its own lock, the same lock HabitScreens' readers take.
        synchronized (fixture.server.store) {
            books = fixture.server.store.addCategory("Books", "Novels");
            // 17 habits is more than one page of 15, so the footer has a second page of 2 rows to
            // load.
            for (int i = 1; i <= 17; i++) {
                fixture.server.store.addHabit(books, "Book " + i, null);
            }
        }
    }

    /**
     * The category goes in as a TopCategory extra under "TopCategory" with the seeded id and name;
     * setup() takes the screen through creation, start and resume before it returns.
     */
    private HabitSubContentActivity openBooks() {
        TopCategory top = new TopCategory();
        top.Id = books.id;
        top.Name = books.name;
        Intent intent = new Intent(app, HabitSubContentActivity.class).putExtra("TopCategory", top);
        return Robolectric.buildActivity(HabitSubContentActivity.class, intent).setup().get();
    }

    @Test
    public void listsTheCategoryInPagesOf15AndOpensAHabit() {
        HabitSubContentActivity activity = openBooks();
        final PTRefreshListView list = activity.findViewById(R.id.listview);
        waitUntil(() -> rows(list) == 15);

        list.footer.container.performClick();
        waitUntil(() -> rows(list) == 17);
        // Index 16 is the 17th data row, so the second page's last habit is drawn last.
        assertEquals("Book 17", text(row(list, 16), R.id.tvTitle));

        // The click position counts the list's header, so position 3 is data row 2, the third
        // habit; that is why the id is compared with habits.get(2).
        list.getRefreshableView().performItemClick(null, 3, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(IntroduceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(books.habits.get(2).id, next.getStringExtra("Id"));
    }

    @Test
    public void joinsAndQuitsAHabitOfTheList() {
        HabitSubContentActivity activity = openBooks();
        final PTRefreshListView list = activity.findViewById(R.id.listview);
        waitUntil(() -> rows(list) == 15);
        Store.Habit first = books.habits.get(0);

        row(list, 0).findViewById(R.id.tvAdd).performClick();
        // row() draws the row anew from the adapter on each call, so the wait sees the label after
        // the server's answer rather than a view drawn before it.
        waitUntil(() -> app.getString(R.string.added).equals(text(row(list, 0), R.id.tvAdd)));
        assertNotNull(joined(fixture, ann, first.id));
        assertEquals(app.getString(R.string.format_participation, 1), text(row(list, 0), R.id.tvCount));
        // The join shows up in HabitManager's local list as well as on the server, with the joined
        // habit first.
        assertEquals(first.id, HabitManager.getInstance().getHabitList(app).get(0).Id);
        assertEquals(HabitSetActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Once the habit is joined, the same button quits it; this second tap on row 0 must undo
        // the join both on the server and locally.
        row(list, 0).findViewById(R.id.tvAdd).performClick();
        waitUntil(() -> app.getString(R.string.plus_add).equals(text(row(list, 0), R.id.tvAdd)));
        assertNull(joined(fixture, ann, first.id));
        assertTrue(HabitManager.getInstance().getHabitList(app).isEmpty());
    }
}
