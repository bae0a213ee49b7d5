/*
 * Exercises the habit detail screen against the fixture's server: loading and joining a habit,
 * checking today in and undoing it, a check the server refuses, and a check made while no server
 * answers. Each test signs Ann in and looks up the seeded habit "Run". Tests that need a joined
 * habit join through HabitScreens.join before the screen opens, so the screen starts on a habit
 * already joined. Server state is read through HabitScreens and changed under the store's lock.
 */
package com.torbedex.lift.view.ui.activity;

import static com.torbedex.lift.ServerFixture.waitUntil;
import static com.torbedex.lift.view.ui.activity.HabitScreens.habitNamed;
import static com.torbedex.lift.view.ui.activity.HabitScreens.joined;
import static com.torbedex.lift.view.ui.activity.HabitScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.torbedex.lift.ServerFixture;
import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.stubserver.Store;
import com.torbedex.lift.stubserver.StubServer;
import com.torbedex.lift.utils.TempObjectHolder;
import com.torbedex.lift.view.model.OffLineCheckManager;
import com.torbedex.lift.view.model.UserSession;
import com.torbedex.lift.view.model.bean.HabitMyself;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IntroduceActivityTest {
    @Rule
    public final ServerFixture fixture = new ServerFixture();
    private Store.User ann;
    private Store.Habit run;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ann = fixture.signIn("ann@example.com", "secret", "Ann");
        run = habitNamed(fixture, "Run");
    }

    /** Opened as the lists open it: the habit's id and the server's time now. */
    private IntroduceActivity open(long now) {
        Intent intent = new Intent(app, IntroduceActivity.class).putExtra("Id", run.id).putExtra("NowTicks", now);
        return Robolectric.buildActivity(IntroduceActivity.class, intent).setup().get();
    }

    private static void waitForParticipation(IntroduceActivity activity) {
        // The participation block turns visible once the screen has the user's participation; this
        // is the wait both after a join and after opening a habit already joined.
        waitUntil(() -> activity.findViewById(R.id.linearLayout2).getVisibility() == View.VISIBLE);
    }

    @Test
    public void showsTheHabitAndJoinsItWithThisMonthsChecks() {
        IntroduceActivity activity = open(UserSession.getInstance().getServerNowMillis());
        waitUntil(() -> "Run".equals(text(activity, R.id.tvName)));
        // Nobody has joined yet, so the participation count reads 0 before the tap.
        assertEquals(app.getString(R.string.format_participation, 0), text(activity, R.id.tvParticipate));
        ViewGroup content = activity.findViewById(R.id.linearLayout3);
        assertEquals("Run for at least 20 minutes.", ((TextView) content.getChildAt(0)).getText().toString());

        activity.findViewById(R.id.tvAdd).performClick();
        waitForParticipation(activity);
        assertNotNull(joined(fixture, ann, run.id));
        assertFalse(activity.findViewById(R.id.ivAgree).isSelected());
        // After a join the screen goes on to HabitSetActivity, unless that setting was switched
        // off as in HabitSetActivityTest.
        assertEquals(HabitSetActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void checksInTodayAndUndoesIt() throws Exception {
        HabitScreens.join(run.id);
        long now = UserSession.getInstance().getServerNowMillis();
        IntroduceActivity activity = open(now);
        waitForParticipation(activity);
        View agree = activity.findViewById(R.id.ivAgree);

        agree.performClick();
        waitUntil(agree::isSelected);
        // The server keys checks by Store.day, so a check made now lands under today's key.
        assertTrue(joined(fixture, ann, run.id).checks.containsKey(Store.day(now)));
        // tvAmount follows the check: it reads 1 after the check and 0 after the undo.
        assertEquals("1", text(activity, R.id.tvAmount));

        agree.performClick();
        waitUntil(() -> !agree.isSelected());
        assertTrue(joined(fixture, ann, run.id).checks.isEmpty());
        assertEquals("0", text(activity, R.id.tvAmount));
    }

    @Test
    public void aCheckOnADayAlreadyCheckedIsRefused() throws Exception {
        HabitScreens.join(run.id);
        long now = UserSession.getInstance().getServerNowMillis();
        IntroduceActivity activity = open(now);
        waitForParticipation(activity);
        // meanwhile the day is checked in on another device
        synchronized (fixture.server.store) {
            Store.Check elsewhere = new Store.Check();
            elsewhere.genId = fixture.server.store.nextId();
            elsewhere.checkTime = now;
            joined(fixture, ann, run.id).checks.put(Store.day(now), elsewhere);
        }

        activity.findViewById(R.id.ivAgree).performClick();
        waitUntil(() -> "This day is already checked in".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.findViewById(R.id.ivAgree).isSelected());
        // Only the check made elsewhere is kept; the refused one adds nothing.
        assertEquals(1, joined(fixture, ann, run.id).checks.size());
    }

    @Test
    public void anOfflineCheckIsQueuedForTheSync() throws Exception {
        // Joined while the server still answers; the later joined() lookups read the fixture's
        // store directly, not over the network.
        HabitMyself mine = HabitScreens.join(run.id);
        // A second server is started and stopped only to get an address where nothing answers, so
        // every later request from the app fails.
        StubServer gone = StubServer.start();
        ApiConstants.baseUrl = gone.baseUrl();
        gone.stop();
        // opened from the participation list, which hands over the habit and the day (6 = today)
        TempObjectHolder.putObject(3, mine);
        long now = UserSession.getInstance().getServerNowMillis();
        Intent intent = new Intent(app, IntroduceActivity.class).putExtra("Id", run.id).putExtra("NowTicks", now)
                .putExtra("selectedDay", 6);
        IntroduceActivity activity = Robolectric.buildActivity(IntroduceActivity.class, intent).setup().get();
        // The offline toast shows that the screen's own requests failed before the check is
        // tapped.
        waitUntil(() -> app.getString(R.string.currently_offline).equals(ShadowToast.getTextOfLatestToast()));

        activity.findViewById(R.id.ivAgree).performClick();
        // Offline, the box is selected at once with no server answer to wait for, and the check is
        // queued in OffLineCheckManager.
        assertTrue(activity.findViewById(R.id.ivAgree).isSelected());
        assertTrue(OffLineCheckManager.getInstance().hasPending(app));
        // The fixture's store receives nothing while the check only sits in the queue.
        assertTrue(joined(fixture, ann, run.id).checks.isEmpty());

        // the topics row needs the habit's description, which an offline start has not loaded
        activity.findViewById(R.id.view_3).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
