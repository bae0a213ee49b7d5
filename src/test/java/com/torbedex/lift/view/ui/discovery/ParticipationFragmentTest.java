/*
 * Drives the participation tab through touch gestures on each row's drag handle. A swipe to the
 * right checks the habit in for today or undoes it. A swipe to the left opens a menu. In edit
 * mode, rows can be dragged into a new order. Each test joins habits through RecordSteps, opens
 * the screen with open(), acts on the list, and then reads fixture.server.store under its monitor
 * to see what reached the server. The offline test sends connectivity broadcasts and checks that
 * queued actions are sent only once.
 */
package com.torbedex.lift.view.ui.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedex.lift.PrefsHelper;
import com.torbedex.lift.R;
import com.torbedex.lift.RecordSteps;
import com.torbedex.lift.ServerFixture;
import com.torbedex.lift.stubserver.Store;
import com.torbedex.lift.view.model.OffLineCheckManager;
import com.torbedex.lift.view.model.UserSession;
import com.torbedex.lift.view.model.bean.HabitMyself;
import com.torbedex.lift.view.ui.activity.AlertActivity;
import com.torbedex.lift.view.ui.activity.DroidflakesActivity;
import com.torbedex.lift.view.ui.activity.FragmentMainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** The participation tab of the main screen, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ParticipationFragmentTest {
    @Rule
    public final ServerFixture fixture = new ServerFixture();
    /**
     * Set by signIn; joined() reads this user's habits from the store.
     */
    private Store.User ann;
    /**
     * main and tab are set only by open(), so every helper that reads them needs open() to be
     * called first.
     */
    private FragmentMainActivity main;
    private ParticipationFragment tab;

    @Before
    public void signIn() throws Exception {
        ann = fixture.signIn("ann@example.com", "secret1", "Ann");
        // Both preferences are written before open() builds the activity; open() casts the current
        // page to ParticipationFragment, which works only when the screen starts on this tab.
        PrefsHelper.getInstance().putBoolean(RuntimeEnvironment.getApplication(), "open_participation", true);
        PrefsHelper.getInstance().putBoolean(RuntimeEnvironment.getApplication(), "indicate_participation", true);
    }

    /** Opens the main screen on the participation tab and waits for the week to load. */
    private void open() {
        main = Robolectric.buildActivity(FragmentMainActivity.class).setup().get();
        tab = (ParticipationFragment) main.pageController;
        // Waits until the screen is active and its sync has ended, so habits and dates hold the
        // loaded week before any test reads them.
        ServerFixture.waitUntil(() -> main.isActive && !main.isSyncing());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags the row of the habit sideways by its handle: right checks in or undoes, left opens its menu. */
    private void swipe(HabitMyself habit, int dx) {
        // The habit's position in tab.habits is used as its row index, and row() turns that into a
        // list child.
        drag(tab.habits.indexOf(habit), dx, 0);
    }

    /** Drags a row by its handle to the place of another (edit mode). */
    private void move(int from, int to) {
        // dy is the top-to-top distance between the rows, so the grabbed row ends where the target
        // row was; for example, rows 60 px apart with from 1 and to 0 give dy -60, a drag upward.
        drag(from, 0, row(to).getTop() - row(from).getTop());
    }

    private View row(int index) {
        // Turns a data index into a child index: it adds the header rows and subtracts the first
        // visible position; for example, index 1 with one header and first visible 0 gives child
        // 2.
        return tab.listView.getChildAt(index + tab.listView.getHeaderViewsCount() - tab.listView.getFirstVisiblePosition());
    }

    private void drag(int index, int dx, int dy) {
        View handle = row(index).findViewById(R.id.drag_handle);
        int[] list = new int[2];
        int[] at = new int[2];
        tab.listView.getLocationInWindow(list);
        handle.getLocationInWindow(at);
        // The events go to the list, so the coordinates are made relative to the list and aimed at
        // the centre of the handle.
        float x = at[0] - list[0] + handle.getWidth() / 2f;
        float y = at[1] - list[1] + handle.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down, a halfway move, a full move and up, spread over 150 ms; the list sees a drag begin
        // before the whole offset is reached.
        tab.listView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        tab.listView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x + dx / 2f, y + dy / 2f, 0));
        tab.listView.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        tab.listView.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        // Runs whatever the gesture posted to the main looper before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown menu's item: 0 alarms, 1 privacy, 2 share, 3 quit. */
    private View menuItem(int index) {
        // Reads the rows of the menu dialog that is showing now, so a swipe to the left must come
        // first.
        LinearLayout rows = (LinearLayout) tab.menuDialog.contentView.findViewById(R.id.linearLayout1);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Only children with the item id are counted; index-- reaches 0 at the wanted item,
            // and a menu with fewer items ends in the AssertionError.
            if (rows.getChildAt(i).getId() == R.id.tvDynamicId && index-- == 0) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no menu item");
    }

    private Map<String, Store.MyHabit> joined() {
        // Reads the store directly; callers that read it while requests may still be running hold
        // the store's monitor.
        return fixture.server.store.joinedBy(ann);
    }

    private void setNetwork(boolean connected) {
        // Sends the platform connectivity broadcast, with noConnectivity set to the opposite of
        // connected; idling lets the receivers run.
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra("noConnectivity", !connected));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsMyHabitsWithTheLastSevenDays() throws Exception {
        String run = RecordSteps.join(fixture, "Run").Id;
        RecordSteps.join(fixture, "Read 30 minutes");
        // A check one day before server now falls on day index 5 of the seven, since today is
        // index 6.
        RecordSteps.check(run, UserSession.getInstance().getServerNowMillis() - RecordSteps.DAY, 1);
        open();

        assertEquals(2, tab.habits.size());
        // Seven days that end today, so today is the last one, index 6.
        assertEquals(7, tab.dates.size());
        assertEquals(6, tab.todayIndex);
        assertEquals(View.GONE, main.findViewById(R.id.tvRemind).getVisibility());
        // the last joined comes first; neither is checked today
        assertEquals("Read 30 minutes", tab.habits.get(0).Name);
        HabitMyself running = tab.habits.get(1);
        assertTrue(running.isCheck(5));
        assertFalse(running.isCheck(6));
        // Builds the row for position 1 fresh; adapter positions follow tab.habits.
        View row = tab.adapter.getView(1, null, tab.listView);
        assertEquals("Run", ((TextView) row.findViewById(R.id.tvContent)).getText().toString());
    }

    @Test
    public void swipeChecksInAndSwipingAgainUndoes() throws Exception {
        String run = RecordSteps.join(fixture, "Run").Id;
        RecordSteps.join(fixture, "Read 30 minutes");
        open();
        final HabitMyself running = tab.habits.get(1);

        swipe(running, 200);
        assertTrue(running.isCheck(6));
        // The checkmark shows at once, but Amount changes only when the server replies, so the
        // test waits for it.
        ServerFixture.waitUntil(() -> running.Amount == 1);
        synchronized (fixture.server.store) {
            assertEquals(1, joined().get(run).checks.size());
        }
        // a checked habit moves below the open ones
        assertEquals(running, tab.habits.get(1));
        // Read 30 minutes is still open, so checking Run starts no celebration activity.
        assertNull(shadowOf(main).getNextStartedActivity());

        swipe(running, 200);
        assertFalse(running.isCheck(6));
        ServerFixture.waitUntil(() -> running.Amount == 0);
        synchronized (fixture.server.store) {
            assertTrue(joined().get(run).checks.isEmpty());
        }
    }

    @Test
    public void checkingTheLastOpenHabitShowsConfetti() throws Exception {
        RecordSteps.join(fixture, "Run");
        open();

        // Checking the only habit leaves no open one, which starts DroidflakesActivity.
        swipe(tab.habits.get(0), 200);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(DroidflakesActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void editModeReordersAndTheOrderReachesTheServer() throws Exception {
        String run = RecordSteps.join(fixture, "Run").Id;
        String read = RecordSteps.join(fixture, "Read 30 minutes").Id;
        open();
        // Read 30 minutes was joined last, so it comes first.
        assertEquals(read, tab.habits.get(0).Id);

        // The top-left button switches edit mode on; while it is on, the list takes editAdapter as
        // its input adapter.
        main.findViewById(R.id.btnTopLeftBtn).performClick();
        assertTrue(tab.editMode);
        assertEquals(tab.editAdapter, tab.listView.getInputAdapter());
        // Idling lays out the edit rows before move() reads their tops.
        shadowOf(Looper.getMainLooper()).idle();
        // Drags Run from row 1 to the place of row 0.
        move(1, 0);
        // The new order is checked only after edit mode is left.
        main.findViewById(R.id.btnTopLeftBtn).performClick();
        assertFalse(tab.editMode);

        assertEquals(run, tab.habits.get(0).Id);
        ServerFixture.waitUntil(() -> {
            synchronized (fixture.server.store) {
                // Run having the higher sort in the store matches Run coming first in the week
                // request below.
                return joined().get(run).sort > joined().get(read).sort;
            }
        });
        assertEquals(run, RecordSteps.week().Value.Habits.get(0).Id);
    }

    @Test
    public void theHabitMenuOpensAlarmsAndQuitsTheHabit() throws Exception {
        String run = RecordSteps.join(fixture, "Run").Id;
        RecordSteps.join(fixture, "Read 30 minutes");
        open();
        HabitMyself running = tab.habits.get(1);

        // -200 swipes to the left, which opens the menu instead of checking in.
        swipe(running, -200);
        assertTrue(tab.menuDialog.isShowing());
        menuItem(0).performClick();
        Intent alarms = shadowOf(main).getNextStartedActivity();
        assertEquals(AlertActivity.class.getName(), alarms.getComponent().getClassName());
        // The alarm screen gets the habit id as DetailId.
        assertEquals(run, alarms.getStringExtra("DetailId"));

        swipe(running, -200);
        // Item 3 quits the habit: the row leaves the list at once, and the server delete follows.
        menuItem(3).performClick();
        assertFalse(tab.habits.contains(running));
        ServerFixture.waitUntil(() -> {
            synchronized (fixture.server.store) {
                return !joined().containsKey(run);
            }
        });
        assertEquals(1, RecordSteps.week().Value.Habits.size());
    }

    @Test
    public void checksAndQuitsMadeOfflineReachTheServerOnceWhenOnline() throws Exception {
        String run = RecordSteps.join(fixture, "Run").Id;
        String read = RecordSteps.join(fixture, "Read 30 minutes").Id;
        open();
        HabitMyself running = tab.habits.get(1);

        // While offline, Run is checked in and Read 30 minutes is quit through its menu.
        setNetwork(false);
        swipe(running, 200);
        swipe(tab.habits.get(0), -200);
        menuItem(3).performClick();
        // settle lets any request run; the store still shows neither action, so both must be
        // queued.
        ServerFixture.settle();
        synchronized (fixture.server.store) {
            assertTrue(joined().get(run).checks.isEmpty());
            assertTrue(joined().containsKey(read));
        }
        assertTrue(OffLineCheckManager.getInstance().hasPending(main));

        setNetwork(true);
        // Going online drains the queue; the test waits for it to be empty and for the sync that
        // follows to end.
        ServerFixture.waitUntil(() -> !OffLineCheckManager.getInstance().hasPending(main) && !main.isSyncing());
        synchronized (fixture.server.store) {
            assertEquals(1, joined().get(run).checks.size());
            assertFalse(joined().containsKey(read));
        }

        // the queue is empty now: going off and on again sends nothing more
        setNetwork(false);
        setNetwork(true);
        ServerFixture.waitUntil(() -> !main.isSyncing());
        synchronized (fixture.server.store) {
            assertEquals(1, joined().get(run).checks.size());
        }
        // Read 30 minutes was quit, and Run stays checked for today, index 6.
        assertEquals(1, tab.habits.size());
        assertTrue(tab.habits.get(0).isCheck(6));
    }
}
