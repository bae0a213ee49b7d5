/*
 * Covers the path from SplashActivity through the guide to FragmentMainActivity, and the main
 * screen once it is up. The tests check the guide flag saved on first start, the 800 ms splash
 * wait, a tab choice surviving recreate, habits loading into the participation tab, badges raised
 * by the timed poll, and the double-back exit. The main looper is paused, so each test moves it on
 * with idle or idleFor to run posted and delayed work. Changes to the stub server's store are made
 * inside synchronized blocks on that store.
 */
package com.torbedex.lift.view.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.torbedex.lift.MyApplication;
import com.torbedex.lift.PrefsHelper;
import com.torbedex.lift.R;
import com.torbedex.lift.ServerFixture;
import com.torbedex.lift.stubserver.Store;
import com.torbedex.lift.view.model.bean.HabitMyself;
import com.torbedex.lift.view.ui.discovery.DiscoveryFragment;
import com.torbedex.lift.view.ui.discovery.HomeFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class StartPathTest {
    @Rule
    public final ServerFixture fixture = new ServerFixture();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    private Intent nextStarted() {
        // Consumes the next started intent, or returns null when nothing was started.
        return shadowOf(app).getNextStartedActivity();
    }

    /** The tab bar (the fragments' layouts reuse its ids, so it is found from the badge up). */
    private static ViewGroup tabBar(FragmentMainActivity activity) {
        // Two parents up from the badge reaches the bar that holds the four tabs.
        return (ViewGroup) activity.iconBadge.getParent().getParent();
    }

    private static Fragment shownTab(FragmentMainActivity activity) {
        // Idling first commits pending fragment transactions, so the lookup sees the tab just
        // chosen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
    }

    @Test
    public void firstStartShowsTheGuideAndALaterOneTheMainScreen() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent guide = nextStarted();
        // On the first start the guide opens with isUsed false, and guideUsed is saved.
        assertEquals(GuideV2Activity.class.getName(), guide.getComponent().getClassName());
        assertFalse(guide.getBooleanExtra("isUsed", true));
        assertTrue(PrefsHelper.getBoolean(app, "guideUsed"));

        Robolectric.buildActivity(SplashActivity.class).setup();
        // A later start opens nothing at once. The main screen is started only after 800 ms of
        // looper time.
        assertNull(nextStarted());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        Intent main = nextStarted();
        assertEquals(FragmentMainActivity.class.getName(), main.getComponent().getClassName());

        ActivityController<FragmentMainActivity> controller = Robolectric.buildActivity(FragmentMainActivity.class, main).setup();
        FragmentMainActivity activity = controller.get();
        ViewGroup tabs = tabBar(activity);
        assertEquals(4, tabs.getChildCount());
        assertTrue(tabs.findViewById(R.id.view_1).isSelected());
        assertTrue(shownTab(activity) instanceof HomeFragment);

        // Selecting relativeLayout1 moves the selection off view_1 and swaps in DiscoveryFragment.
        tabs.findViewById(R.id.relativeLayout1).performClick();
        assertTrue(tabs.findViewById(R.id.relativeLayout1).isSelected());
        assertFalse(tabs.findViewById(R.id.view_1).isSelected());
        assertTrue(shownTab(activity) instanceof DiscoveryFragment);

        // the shown tab is saved as CURRENT_TAB and comes back after a recreate
        activity = controller.recreate().get();
        assertTrue(tabBar(activity).findViewById(R.id.relativeLayout1).isSelected());
        assertTrue(shownTab(activity) instanceof DiscoveryFragment);
    }

    @Test
    public void backDuringTheSplashWaitOpensNothing() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Consumes the guide intent from the first start. That start has set guideUsed, so the
        // second splash takes the delayed path.
        nextStarted();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Back is pressed before the 800 ms have passed, and once they have, nothing has been
        // started.
        splash.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertNull(nextStarted());
    }

    @Test
    public void theGuidesLastPageOpensTheMainScreenButFromSettingsItOnlyCloses() {
        // An isUsed of false stands for opening from the splash. The activity built below without
        // the extra stands for opening from settings.
        Intent fromSplash = new Intent(app, GuideV2Activity.class).putExtra("isUsed", false);
        GuideV2Activity guide = Robolectric.buildActivity(GuideV2Activity.class, fromSplash).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewPager);
        // Six pages, so the last index is 5. Jumping without animation and idling settles the
        // pager before its button is clicked.
        assertEquals(6, pager.getAdapter().getCount());
        pager.setCurrentItem(5, false);
        shadowOf(Looper.getMainLooper()).idle();
        guide.findViewById(R.id.btnConfirm).performClick();
        assertEquals(FragmentMainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(guide.isFinishing());

        GuideV2Activity fromSettings = Robolectric.buildActivity(GuideV2Activity.class).setup().get();
        fromSettings.findViewById(R.id.tvCancel).performClick();
        assertNull(nextStarted());
        assertTrue(fromSettings.isFinishing());
    }

    @Test
    public void theMainScreenLoadsTheSignedInUsersHabitsIntoParticipation() {
        Store.User ann = fixture.signIn("ann@example.com", "secret", "Ann");
        join(ann, "Run");
        PrefsHelper.putBoolean(app, "open_participation", true); // not the first start: Participation comes first

        final FragmentMainActivity activity = Robolectric.buildActivity(FragmentMainActivity.class).setup().get();
        assertTrue(tabBar(activity).findViewById(R.id.view_2).isSelected());
        // Waits until the activity's isActive flag is set, then idles so the list update posted to
        // the main thread runs.
        ServerFixture.waitUntil(() -> activity.isActive);
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = (ListView) activity.findViewById(R.id.listview);
        int headers = list.getHeaderViewsCount();
        // The adapter counts header views too, so one habit row means headers + 1 items, with the
        // habit at index headers.
        assertEquals(headers + 1, list.getAdapter().getCount());
        assertEquals("Run", ((HabitMyself) list.getAdapter().getItem(headers)).Name);
    }

    @Test
    public void aNewSquareRecordAndANewMessageRaiseTheirBadgesAfterThePoll() {
        Store.User ann = fixture.signIn("ann@example.com", "secret", "Ann");
        Store.User bob = fixture.addUser("bob@example.com", "secret", "Bob");
        Store.MyHabit bobsRun = join(bob, "Run");
        Store.MyHabit annsRun = join(ann, "Run");
        // The server reads the store from its own thread, so following lists are changed under the
        // store's lock.
        synchronized (fixture.server.store) {
            fixture.server.store.following(ann).add(bob.userId);
        }
        FragmentMainActivity activity = Robolectric.buildActivity(FragmentMainActivity.class).setup().get();
        View badge = activity.iconBadge;
        View messagesBadge = tabBar(activity).findViewById(R.id.ivIcon2);

        poll(activity, 3000); // the first poll comes 3 s after the start
        // Nothing new has happened by the first poll, so both badges stay hidden.
        assertEquals(View.GONE, badge.getVisibility());
        assertEquals(View.GONE, messagesBadge.getVisibility());

        // A check-in by a followed user raises the square badge at the next poll, while the
        // messages badge stays hidden.
        checkIn(bobsRun);
        poll(activity, 20000);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(View.GONE, messagesBadge.getVisibility());

        // Bob praises Ann's record: the messages badge comes up, the square one stays
        synchronized (fixture.server.store) {
            // The praise is keyed by the praiser's user id and stamped with the store's current
            // time.
            checkIn(annsRun).praises.put(bob.userId, Store.now());
        }
        poll(activity, 20000);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(View.VISIBLE, messagesBadge.getVisibility());
    }

    private Store.Check checkIn(Store.MyHabit habit) {
        // Builds a check with a fresh id and the store's stamp, files it under its day, and
        // returns it so a caller can add praises.
        synchronized (fixture.server.store) {
            Store.Check check = new Store.Check();
            check.genId = fixture.server.store.nextId();
            check.checkTime = fixture.server.store.stamp();
            habit.checks.put(Store.day(check.checkTime), check);
            return check;
        }
    }

    /** Runs the clock to the next poll and waits for its answer. */
    private static void poll(final FragmentMainActivity activity, long millis) {
        // idleFor runs the delayed poll. A null friendSyncTask means its request has answered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        ServerFixture.waitUntil(() -> activity.friendSyncTask == null);
    }

    private Store.MyHabit join(Store.User user, String habitName) {
        // Creates the habit in the store, adds the user as a member, and records it in the user's
        // joined map under the habit's id.
        synchronized (fixture.server.store) {
            Store.MyHabit mine = new Store.MyHabit();
            mine.habit = fixture.server.store.addHabit(null, habitName, null);
            mine.habit.members.add(user.userId);
            fixture.server.store.joinedBy(user).put(mine.habit.id, mine);
            return mine;
        }
    }

    @Test
    public void backTwiceWithinTwoSecondsExitsOnceDoesNot() {
        FragmentMainActivity activity = Robolectric.buildActivity(FragmentMainActivity.class).setup().get();
        // A single ACTION_UP back event is reused for every press.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);

        activity.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        shadowOf(Looper.getMainLooper()).idle();
        // The first press only shows the press-again toast.
        assertEquals(activity.getString(R.string.reclick_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // after two seconds the first press is forgotten
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        shadowOf(Looper.getMainLooper()).idle();
        // Two seconds on, this press counts as a new first press, so the activity stays. The next
        // one, with no delay, is within two seconds and finishes it.
        assertFalse(activity.isFinishing());

        activity.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
