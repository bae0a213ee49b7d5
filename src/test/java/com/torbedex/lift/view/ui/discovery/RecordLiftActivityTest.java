/*
 * Tests RecordLiftActivity's notes tab and score tab against sixteen days of check-ins, each with
 * a note. Setup writes the notes through TopicPublishRequest and waits on a RecordingCallback for
 * each reply. It then takes the habit from the week request, so the activity gets the same
 * HabitMyself the app would pass. The notes tab is checked for paging. The score tab is checked
 * for its week and month charts, for the month calendar and for the year view it opens. A held
 * server reply checks that leaving the notes tab mid-load shows no toast.
 */
package com.torbedex.lift.view.ui.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentManager;

import com.torbedex.lift.R;
import com.torbedex.lift.RecordSteps;
import com.torbedex.lift.ServerFixture;
import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.RecordingCallback;
import com.torbedex.lift.net.request.TopicPublishRequest;
import com.torbedex.lift.view.model.UserSession;
import com.torbedex.lift.view.model.bean.CheckReport;
import com.torbedex.lift.view.model.bean.HabitMyself;
import com.torbedex.lift.view.ui.activity.CalendarYearActivity;
import com.torbedex.lift.view.ui.activity.RecordLiftActivity;
import com.torbedex.lift.view.widget.CsVerticalMonthStat;
import com.torbedex.lift.view.widget.CsVerticalWeekStat;
import com.torbedex.lift.view.widget.CustomCalendarYear;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import org.robolectric.shadows.ShadowToast;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class RecordLiftActivityTest {
    @Rule
    public final ServerFixture fixture = new ServerFixture();
    /**
     * The habit from the week request, passed to the activity as the HabitMyself extra.
     */
    private HabitMyself habit;
    /**
     * Server time at setup; the check-in days are counted back from it.
     */
    private long now;

    /** Ann checks in "Run" on the last 16 days and writes "note N" on the check-in of N days ago, today's last. */
    @Before
    public void checkInWithNotes() throws Exception {
        fixture.signIn("ann@example.com", "secret1", "Ann");
        String run = RecordSteps.join(fixture, "Run").Id;
        now = UserSession.getInstance().getServerNowMillis();
        // daysAgo runs from 15 down to 0, so today's note is written last.
        for (int daysAgo = 15; daysAgo >= 0; daysAgo--) {
            // Each check-in's GenId ties its note to that day's record.
            String genId = RecordSteps.check(run, now - daysAgo * RecordSteps.DAY, 1).Value.GenId;
            RecordingCallback<BaseResponse2> cb = new RecordingCallback<BaseResponse2>();
            new TopicPublishRequest(RuntimeEnvironment.getApplication(), cb, genId, "note " + daysAgo, 0, 0, null, true).execute();
            // await blocks until the reply, so every note exists before any test opens the
            // activity.
            assertTrue(cb.await().response.isSuccess());
        }
        habit = RecordSteps.week().Value.Habits.get(0);
    }

    private RecordLiftActivity open() {
        Intent intent = new Intent().putExtra("HabitMyself", habit);
        return Robolectric.buildActivity(RecordLiftActivity.class, intent).setup().get();
    }

    @Test
    public void notesTabPagesTheHabitsNotesLatestFirst() {
        RecordLiftActivity activity = open();
        final AnnotationListFragment notes = (AnnotationListFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("\u8BB0\u5F55");
        // The notes fragment clears annotationRequest when a page ends; null here means the first
        // page is in.
        ServerFixture.waitUntil(() -> notes.annotationRequest == null);
        // The first page holds 15 of the 16 notes, newest first: note 0 to note 14.
        assertEquals(15, notes.annotations.size());
        assertEquals("note 0", notes.annotations.get(0).Msg);
        assertEquals("note 14", notes.annotations.get(14).Msg);
        assertFalse(notes.noMoreData);

        // Tapping the footer loads the next page, which holds only note 15, so noMoreData becomes
        // true.
        notes.listView.footer.container.performClick();
        ServerFixture.waitUntil(() -> notes.annotationRequest == null);
        assertEquals(16, notes.annotations.size());
        assertEquals("note 15", notes.annotations.get(15).Msg);
        assertTrue(notes.noMoreData);
    }

    @Test
    public void scoreTabShowsTheStatisticsAndTheMonthsCheckedDays() {
        final RecordLiftActivity activity = open();
        activity.scoreTab.performClick();
        FragmentManager fm = activity.getSupportFragmentManager();
        // executePendingTransactions adds the score fragment now, and idling lets its views fill
        // before they are looked up.
        fm.executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        RecordLiftFragment score = (RecordLiftFragment) fm.findFragmentByTag("\u6210\u7EE9");
        assertTrue(activity.scoreTab.isSelected());

        CsVerticalWeekStat week = (CsVerticalWeekStat) score.getView().findViewById(R.id.view_1);
        assertEquals(habit.WeekReports, week.weekValues);
        assertEquals(5, week.labels.size());
        CsVerticalMonthStat months = (CsVerticalMonthStat) score.getView().findViewById(R.id.view_2);
        // Compares one sample month, index 4, between the habit's MonthReports and the chart's
        // bars.
        assertEquals(habit.MonthReports.get(4).intValue(), months.months.get(4).curAmount);

        GregorianCalendar today = new GregorianCalendar();
        today.setTimeInMillis(now - 28800000L);
        final int year = today.get(Calendar.YEAR);
        // getReports(year) turns non-null once that year's check reports are loaded; the calendar
        // is not read before that.
        ServerFixture.waitUntil(() -> activity.getReports(year) != null);
        // The page kept under key 100 is the one checked; its root view is the month calendar.
        CalendarFragment page = (CalendarFragment) activity.fragments.get(100);
        CustomCalendarYear month = (CustomCalendarYear) page.getView();
        // checkedDays is keyed by day of month; today's key is there because a check-in was made
        // today.
        assertTrue(month.checkedDays.indexOfKey(today.get(Calendar.DAY_OF_MONTH)) >= 0);

        month.performClick();
        Intent yearView = shadowOf(activity).getNextStartedActivity();
        assertEquals(CalendarYearActivity.class.getName(), yearView.getComponent().getClassName());
        assertEquals(habit.Id, yearView.getStringExtra("Id"));
        int days = 0;
        // Adds up the checked days over all months in CheckList.
        for (CheckReport m : (ArrayList<CheckReport>) yearView.getSerializableExtra("CheckList")) {
            days += m.Value.size();
        }
        // Sixteen days were checked, but those before January 1 fall in the past year; for
        // example, on day of year 10 only 10 of them count.
        assertEquals(today.get(Calendar.DAY_OF_YEAR) >= 16 ? 16 : today.get(Calendar.DAY_OF_YEAR), days);
    }

    @Test
    public void leavingTheNotesTabWhileTheyLoadShowsNoError() {
        // hold keeps the server from answering moreHabitNotes until the latch is counted down, so
        // the reply arrives after the tab is left.
        CountDownLatch reply = fixture.hold("Zone", "moreHabitNotes");
        RecordLiftActivity activity = open();
        // Clears earlier toasts, so only a toast shown after the tab is left would be seen.
        ShadowToast.reset();
        activity.scoreTab.performClick();
        reply.countDown();
        // settle lets the held reply be handled before the check.
        ServerFixture.settle();
        assertNull(ShadowToast.getLatestToast());
    }
}
