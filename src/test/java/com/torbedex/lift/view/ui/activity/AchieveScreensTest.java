/*
 * Exercises the achievement screens against the stub server with data made by real check-ins. The
 * screens covered are personal figures with habit bubbles, a two-user contrast, another user's
 * medals split into tabs, and a single medal dialog. setUp builds Bob's data first, then signs Ann
 * in last, so she is the current user in every test. Screens load asynchronously, so each test
 * waits on a field the screen sets or clears when its request ends, then advances the main looper
 * for the animations. Times come from at(), which adds Store.SERVER_OFFSET so each check-in lands
 * on the intended local day of the server clock.
 */
package com.torbedex.lift.view.ui.activity;

import static com.torbedex.lift.ServerFixture.waitUntil;
import static com.torbedex.lift.view.ui.activity.HabitScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.nineoldandroids.view.ViewHelper;
import com.torbedex.lift.PeopleSteps;
import com.torbedex.lift.R;
import com.torbedex.lift.RecordSteps;
import com.torbedex.lift.ServerFixture;
import com.torbedex.lift.net.RecordingCallback;
import com.torbedex.lift.net.request.AchieveListRequest;
import com.torbedex.lift.net.response.IAchieveListRes;
import com.torbedex.lift.stubserver.Store;
import com.torbedex.lift.utils.TempObjectHolder;
import com.torbedex.lift.view.model.bean.FriendUserBasicInfo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;

/**
 * The achievement screens, each started as the host starts it, with figures from check-ins made
 * through the app: Bob checks "Run" in yesterday and today and a private "Read 30 minutes" today;
 * Ann checks "Run" in at 6:30 on the last three days and "Meditate" at 21:15 today and two days ago.
 */
@RunWith(RobolectricTestRunner.class)
public class AchieveScreensTest {
    @Rule
    public final ServerFixture fixture = new ServerFixture();
    private Store.User bob;

    /** A server time on the day daysAgo before today, at the given local time. */
    private static long at(int daysAgo, int hour, int minute) {
        // Takes today's local date, steps back daysAgo days, sets hour:minute in the system zone
        // and converts to epoch millis. For example, at(2, 6, 30) is 6:30 two days ago, plus the
        // server offset.
        return LocalDate.now().minusDays(daysAgo).atTime(hour, minute).atZone(ZoneId.systemDefault())
                .toInstant().toEpochMilli() + Store.SERVER_OFFSET;
    }

    @Before
    public void setUp() throws Exception {
        // Bob's record is kept because his userId is needed later to open his contrast and medal
        // screens.
        bob = fixture.signIn("bob@example.com", "secret", "Bob");
        String run = RecordSteps.join(fixture, "Run").Id;
        String read = RecordSteps.join(fixture, "Read 30 minutes").Id;
        RecordSteps.check(run, at(1, 12, 0), 1);
        RecordSteps.check(run, at(0, 12, 0), 1);
        RecordSteps.check(read, at(0, 12, 0), 1);
        // The privacy change is made while Bob is still signed in, since it applies to his own
        // habit.
        PeopleSteps.privacy(read, 2);
        // Ann is signed in last, so every screen below opens as her.
        fixture.signIn("ann@example.com", "secret", "Ann");
        RecordSteps.join(fixture, "Run");
        String meditate = RecordSteps.join(fixture, "Meditate").Id;
        for (int day = 0; day < 3; day++) {
            // The Run id from Bob's join is reused for Ann's check-ins. Days 0, 1 and 2 give her
            // three check-ins on consecutive days.
            assertTrue(RecordSteps.check(run, at(day, 6, 30), 1).isSuccess());
        }
        RecordSteps.check(meditate, at(0, 21, 15), 1);
        RecordSteps.check(meditate, at(2, 21, 15), 1);
    }

    /** Lets the screen's count-up and bubble animations run to their end. */
    private static void finishAnimations() {
        // Four seconds of main-looper time is expected to cover the count-up and bubble
        // animations.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }

    @Test
    public void achievementPageShowsFiguresProgressAndBubbles() {
        AchievementActivity screen = Robolectric.buildActivity(AchievementActivity.class).setup().get();
        // achievePersonal is set once the personal figures have loaded.
        waitUntil(() -> screen.achievePersonal != null);
        // Bubbles appear only once scrolled into view, so the view scrolls to the bottom of their
        // container before the animations run.
        screen.scrollView.scrollTo(0, screen.percentContainer.getBottom());
        finishAnimations();
        assertEquals("2", text(screen, R.id.tvCount));
        assertEquals("1", text(screen, R.id.tvAmount));
        assertEquals("Run", text(screen, R.id.tvWeekBestHabit));
        assertEquals("3", text(screen, R.id.tvWeekBestContius));
        assertEquals("100%", text(screen, R.id.tvWeekCheckExceed));
        assertEquals("3", text(screen, R.id.tvMonthBestContius));
        assertEquals("6:00-22:00", text(screen, R.id.tvTime));
        // a bubble per habit, the most completed first, shown once scrolled into sight
        assertEquals(2, screen.percentContainer.getChildCount());
        View first = screen.percentContainer.getChildAt(0);
        assertEquals("Run", text(first, R.id.tvName));
        assertEquals("100", text(first, R.id.tvCount));
        assertEquals("66", text(screen.percentContainer.getChildAt(1), R.id.tvCount));
        // A scale of 1 means the first bubble's grow animation has finished.
        assertEquals(1f, ViewHelper.getScaleX(first), 0.01f);
    }

    @Test
    public void contrastShowsBothUsersFiguresAndTheirSharedHabits() {
        FriendUserBasicInfo friend = new FriendUserBasicInfo();
        // The friend is handed over in TempObjectHolder under key 9 before the activity is built,
        // because the screen reads it there.
        friend.UserId = bob.userId;
        friend.NickName = "Bob";
        TempObjectHolder.putObject(9, friend);
        AchieveContrastActivity screen = Robolectric.buildActivity(AchieveContrastActivity.class).setup().get();
        waitUntil(() -> screen.contrastData != null);
        finishAnimations();
        assertEquals("Ann", text(screen, R.id.tvName));
        assertEquals("Bob", text(screen, R.id.tvName2));
        // Bob's private habit is left out of his side
        assertEquals("2", text(screen, R.id.tvCount));
        assertEquals("1", text(screen, R.id.tvCount2));
        assertEquals("3", text(screen, R.id.tvMineTotalCheck));
        assertEquals("2", text(screen, R.id.tvRivalTotalCheck));
        assertEquals("3", text(screen, R.id.tvMineContinueCheck));
        assertEquals("2", text(screen, R.id.tvRivalContinueCheck));
        assertEquals("5", text(screen, R.id.tvMineScore));
        assertEquals("2", text(screen, R.id.tvRivalScore));
        // The first row of habitsLayout holds a single habit, Run, the one both users share.
        ViewGroup row = (ViewGroup) screen.habitsLayout.getChildAt(0);
        assertEquals(1, row.getChildCount());
        assertEquals("Run", ((TextView) row.getChildAt(0)).getText().toString());
    }

    @Test
    public void medalsOfAnotherUserInTheirTabsWithProgress() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AchieveMedalScheActivity.class);
        intent.putExtra("FriendUser", bob.userId);
        AchieveMedalScheActivity screen = Robolectric.buildActivity(AchieveMedalScheActivity.class, intent)
                .setup().get();
        ViewPager pager = (ViewPager) screen.findViewById(R.id.viewPager);
        // achieveRequest goes back to null when the medal load ends.
        waitUntil(() -> screen.achieveRequest == null);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("In progress", pager.getAdapter().getPageTitle(1));
        ListView achieved = listOfTab(screen, pager, 0);
        assertEquals(1, achieved.getAdapter().getCount());
        assertEquals("First step", text(achieved.getAdapter().getView(0, null, achieved), R.id.tvName));
        // only Bob's public habit counts
        ListView inProgress = listOfTab(screen, pager, 1);
        // Only Bob's public Run check-ins on two consecutive days count, so the progress shows 2/7
        // and 2/100. His private check-in is excluded.
        assertEquals(4, inProgress.getAdapter().getCount());
        assertEquals("Check in 7 days in a row (2/7)",
                text(inProgress.getAdapter().getView(0, null, inProgress), R.id.tvContent));
        assertEquals("Check in 100 times (2/100)",
                text(inProgress.getAdapter().getView(2, null, inProgress), R.id.tvContent));
        ListView hidden = listOfTab(screen, pager, 2);
        assertEquals("Early bird", text(hidden.getAdapter().getView(0, null, hidden), R.id.tvName));
    }

    /** Selects the tab and answers its list of medals. */
    private static ListView listOfTab(AchieveMedalScheActivity screen, ViewPager pager, int tab) {
        // Selecting the tab and idling lets the pager create its fragment. instantiateItem then
        // returns that existing fragment, so its list can be read.
        pager.setCurrentItem(tab);
        shadowOf(Looper.getMainLooper()).idle();
        return ((ListFragment) ((FragmentPagerAdapter) pager.getAdapter()).instantiateItem(pager, tab)).getListView();
    }

    @Test
    public void medalDialogShowsAMedalAndCloses() throws InterruptedException {
        RecordingCallback<IAchieveListRes> medals = new RecordingCallback<IAchieveListRes>();
        // Run with no user id, the request lists the signed-in user's medals.
        new AchieveListRequest(RuntimeEnvironment.getApplication(), medals, null).execute();
        // The first group's second medal is the one checked below as "Early bird".
        IAchieveListRes.Achieve earlyBird = medals.await().response.Value.get(0).get(1);
        // CreateTime is stored without the server offset: 6:30 two days ago, Ann's earliest
        // check-in before 7.
        assertEquals(at(2, 6, 30) - Store.SERVER_OFFSET, earlyBird.CreateTime);
        // The dialog reads the medal from TempObjectHolder under key 47, so it is stored there
        // before the activity is built.
        TempObjectHolder.putObject(47, earlyBird);
        AchieveMedalDialogActivity screen = Robolectric.buildActivity(AchieveMedalDialogActivity.class).setup().get();
        assertEquals("Early bird", text(screen, R.id.tvName));
        assertEquals("Check in before 7 am", text(screen, R.id.tvContent));
        // The date shown is the offset server time formatted as yyyy-MM-dd.
        assertEquals(DateFormat.format("yyyy-MM-dd", at(2, 6, 30)).toString(), text(screen, R.id.tvTime));
        screen.findViewById(R.id.tvBack).performClick();
        assertTrue(screen.isFinishing());
    }
}
