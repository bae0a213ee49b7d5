/*
 * Robolectric tests of the screens that create and edit local habit groupings, which live in
 * HabitManager rather than on the server. Habits are saved straight into HabitManager, and items
 * on the create screen's RecyclerView are tapped by adapter position. Because the list shows the
 * last habit saved first, "Run", "Read" and "Walk" show as Walk, Read, Run. The edit screen's
 * delete control is hit with a synthetic tap on the DragSortListView, at the control's centre in
 * list coordinates.
 */
package com.torbedex.lift.view.ui.activity;

import static com.torbedex.lift.view.ui.activity.GroupScreens.open;
import static com.torbedex.lift.view.ui.activity.GroupScreens.returnResult;
import static com.torbedex.lift.view.ui.activity.HabitScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.torbedex.lift.R;
import com.torbedex.lift.ServerFixture;
import com.torbedex.lift.view.model.GroupingModel;
import com.torbedex.lift.view.model.HabitManager;
import com.torbedex.lift.view.model.bean.HabitMyself;
import com.torbedex.lift.view.widget.dslv.DragSortListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GroupingActivitiesTest {
    @Rule
    public final ServerFixture fixture = new ServerFixture();

    /**
     * Application context used for HabitManager calls and string lookups.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void createsAGroupWithANameAndTwoPickedHabits() {
        fixture.signIn("ann@example.com", "secret", "Ann");
        addHabits("Run", "Read", "Walk");
        GroupingCreateActivity create = openCreate();

        ((EditText) create.findViewById(R.id.etInput)).setText("Mornings");
        // Positions 0 and 2 are Walk and Run, so the grouping keeps them in that order.
        tapHabit(create, 0);
        tapHabit(create, 2);
        create.findViewById(R.id.btnTopRightBtn).performClick();

        assertTrue(create.isFinishing());
        // Both screens give 999 as their result code after a change.
        assertEquals(999, shadowOf(create).getResultCode());
        // Clearing the cached list makes getGroupings load the groupings again instead of
        // returning the same list.
        HabitManager.getInstance().groupings = null;
        GroupingModel group = HabitManager.getInstance().getGroupings(app).get(0);
        assertEquals("Mornings", group.name);
        assertEquals(Arrays.asList("Walk", "Run"), group.habits);
    }

    @Test
    public void anEmptyNameIsRefusedWithItsMessage() {
        // No one is signed in here; the check needs only the local grouping store.
        addHabits("Run");
        GroupingCreateActivity create = openCreate();
        tapHabit(create, 0);
        create.findViewById(R.id.btnTopRightBtn).performClick();
        // The main looper is run so that the toast is posted before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(app.getString(R.string.prompt_grouping_name_notnull), ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());
        assertTrue(HabitManager.getInstance().getGroupings(app).isEmpty());
    }

    @Test
    public void editsRenamesAGroupChangesItsHabitsAndDeletesAnother() {
        fixture.signIn("ann@example.com", "secret", "Ann");
        addHabits("Run", "Read", "Walk");
        // Groupings added to this list are the ones the edit screen shows.
        ArrayList<GroupingModel> groupings = HabitManager.getInstance().getGroupings(app);
        groupings.add(group("Mornings", "Walk", "Read"));
        groupings.add(group("Evenings", "Run"));
        GroupingEditActivity edit = Robolectric.buildActivity(GroupingEditActivity.class).setup().get();
        DragSortListView list = edit.findViewById(R.id.listview);

        list.getChildAt(0).performClick();
        Intent[] started = new Intent[1];
        GroupingCreateActivity create = open(edit, GroupingCreateActivity.class, started);
        assertEquals("Mornings", text(create, R.id.etInput));
        ((EditText) create.findViewById(R.id.etInput)).setText("Early mornings");
        // Mornings holds Walk and Read; tapping position 1 (Read) drops it and tapping position 2
        // (Run) adds it, giving Walk, Run.
        tapHabit(create, 1);
        tapHabit(create, 2);
        create.findViewById(R.id.btnTopRightBtn).performClick();
        returnResult(edit, started[0], create);
        // The main looper is run so that the list redraws with the new name.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Early mornings", text(list.getChildAt(0), R.id.tvName));
        assertEquals(Arrays.asList("Walk", "Run"), groupings.get(0).habits);

        View remove = list.getChildAt(1).findViewById(R.id.click_remove);
        int[] at = new int[2];
        remove.getLocationInWindow(at);
        int[] listAt = new int[2];
        list.getLocationInWindow(listAt);
        // The control's window position, minus the list's, plus half its size, gives its centre in
        // the list's own coordinates.
        tap(list, at[0] - listAt[0] + remove.getWidth() / 2, at[1] - listAt[1] + remove.getHeight() / 2);
        assertEquals(1, groupings.size());
        assertEquals("Early mornings", groupings.get(0).name);

        // Back after the edits gives 999.
        edit.onBackPressed();
        assertEquals(999, shadowOf(edit).getResultCode());
    }

    /** The user's habits, each with its name as id; the list shows the last one first. */
    private void addHabits(String... names) {
        for (String name : names) {
            HabitMyself habit = new HabitMyself();
            habit.Id = name;
            habit.Name = name;
            HabitManager.getInstance().saveHabit(app, habit);
        }
    }

    /**
     * The habit list is built as an ArrayList so that the screen can change it in place.
     */
    private static GroupingModel group(String name, String... habits) {
        GroupingModel group = new GroupingModel();
        group.name = name;
        group.habits = new ArrayList<String>(Arrays.asList(habits));
        return group;
    }

    /**
     * Opened with "Action" 0, as a new grouping is created.
     */
    private static GroupingCreateActivity openCreate() {
        return Robolectric.buildActivity(GroupingCreateActivity.class,
                new Intent().putExtra("Action", 0)).setup().get();
    }

    private static void tapHabit(GroupingCreateActivity create, int position) {
        RecyclerView list = create.findViewById(R.id.recyclerView);
        // The view holder exists only for a row that has been laid out, so the position must be on
        // screen.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Sends a down and then an up at the same point, sharing one down time, as a single tap.
     */
    private static void tap(View view, int x, int y) {
        long down = SystemClock.uptimeMillis();
        // Each event is recycled after it is dispatched, since MotionEvent.obtain draws from a
        // pool.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }
}
