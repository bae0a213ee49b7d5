package com.torbedex.lift.net.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torbedex.lift.RecordSteps;
import com.torbedex.lift.ServerFixture;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.RecordingCallback;
import com.torbedex.lift.net.response.ICheckYearRes;
import com.torbedex.lift.net.response.IHabitCheckRes;
import com.torbedex.lift.view.model.UserSession;
import com.torbedex.lift.view.model.bean.CheckReport;
import com.torbedex.lift.view.model.bean.HabitMyself;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.TreeMap;
import java.util.TreeSet;

/** The rules the habit list and the record screens rest on, through the app's own requests. */
@RunWith(RobolectricTestRunner.class)
public class CheckRecordRulesTest {
    @Rule
    public final ServerFixture fixture = new ServerFixture();
    private String run;
    private long now;

    @Before
    public void signInAndJoin() throws Exception {
        fixture.signIn("ann@example.com", "secret1", "Ann");
        run = RecordSteps.join(fixture, "Run").Id;
        now = UserSession.getInstance().getServerNowMillis();
    }

    @Test
    public void habitCheckedEveryDayOfTheWeekShowsAFullWeek() throws Exception {
        for (int i = 6; i >= 0; i--) {
            assertTrue(RecordSteps.check(run, now - i * RecordSteps.DAY, 1).isSuccess());
        }

        HabitMyself habit = RecordSteps.week().Value.Habits.get(0);
        assertEquals(Arrays.asList(1, 1, 1, 1, 1, 1, 1), habit.Days);
        for (int i = 0; i < 7; i++) {
            assertTrue(habit.isCheck(i));
        }
        assertEquals(7, habit.ContinuousCheck);
        assertEquals(7, habit.Amount);
    }

    @Test
    public void undoingACheckClearsTheDayOnce() throws Exception {
        assertTrue(RecordSteps.check(run, now, 1).isSuccess());

        IHabitCheckRes undone = RecordSteps.check(run, now, 4);
        assertTrue(undone.isSuccess());
        assertFalse(undone.Value.isCheck(6));
        assertEquals(0, undone.Value.Amount);
        assertEquals(0, undone.Value.ContinuousCheck);
        // the day is open again: a second undo is refused
        assertFalse(RecordSteps.check(run, now, 4).isSuccess());
        assertFalse(RecordSteps.week().Value.Habits.get(0).isCheck(6));
    }

    @Test
    public void yearReportListsTheCheckedDaysOfEachMonth() throws Exception {
        TreeMap<Integer, TreeMap<Integer, TreeSet<Integer>>> made = new TreeMap<>();
        for (int daysAgo : new int[] { 0, 1, 3, 40, 75 }) {
            long time = now - daysAgo * RecordSteps.DAY;
            assertTrue(RecordSteps.check(run, time, 1).isSuccess());
            LocalDate d = Instant.ofEpochMilli(time - 28800000L).atZone(ZoneId.systemDefault()).toLocalDate();
            made.computeIfAbsent(d.getYear(), y -> new TreeMap<>())
                    .computeIfAbsent(d.getMonthValue(), m -> new TreeSet<>()).add(d.getDayOfMonth());
        }

        int counted = 0;
        for (int year : made.keySet()) {
            RecordingCallback<ICheckYearRes> cb = new RecordingCallback<ICheckYearRes>();
            new CheckYearRequest(RuntimeEnvironment.getApplication(), cb, null, run, year).execute();
            assertEquals(CallbackStatus.COMPLETED, cb.await().status);
            TreeMap<Integer, TreeSet<Integer>> reported = new TreeMap<>();
            for (CheckReport month : cb.response.Value) {
                reported.put(month.Key, new TreeSet<>(month.Value));
                counted += month.Value.size();
            }
            assertEquals(made.get(year), reported);
        }
        assertEquals(5, counted);
    }
}
