/*
 * Opens the year calendar for a habit checked in once today. It verifies that the check-in fetched
 * from the stub server marks exactly one day in the current month's cell and none in a month half
 * a year away. The screen gets the habit id and a calendar in its intent, and the test waits for
 * checkList to be filled before reading the grid.
 */
package com.torbedex.lift.view.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.torbedex.lift.RecordSteps;
import com.torbedex.lift.ServerFixture;
import com.torbedex.lift.view.model.UserSession;
import com.torbedex.lift.view.widget.CustomCalendarYear;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class CalendarYearActivityTest {
    @Rule
    public final ServerFixture fixture = new ServerFixture();

    @Before
    public void signIn() throws Exception {
        fixture.signIn("ann@example.com", "secret1", "Ann");
    }

    @Test
    public void showsTheYearsCheckedDaysFetchedFromTheServer() throws Exception {
        String run = RecordSteps.join(fixture, "Run").Id;
        long now = UserSession.getInstance().getServerNowMillis();
        RecordSteps.check(run, now, 1);
        GregorianCalendar today = new GregorianCalendar();
        // 28,800,000 ms is eight hours, so the expected year, month and day are those of the
        // server clock moved back eight hours.
        today.setTimeInMillis(now - 28800000L);

        Intent intent = new Intent().putExtra("Id", run).putExtra("GregorianCalendar", new GregorianCalendar());
        final CalendarYearActivity activity = Robolectric.buildActivity(CalendarYearActivity.class, intent).setup().get();
        ServerFixture.waitUntil(() -> activity.checkList != null);

        // The title is the year number followed by one fixed suffix character.
        assertEquals(today.get(Calendar.YEAR) + "\u5E74", ((TextView) activity.findViewById(R.id.tvTime)).getText().toString());
        GridView grid = (GridView) activity.findViewById(R.id.gridView);
        assertEquals(12, grid.getAdapter().getCount());
        int month = today.get(Calendar.MONTH);
        CustomCalendarYear thisMonth = (CustomCalendarYear) grid.getAdapter().getView(month, null, grid).findViewById(R.id.view_1);
        // checkedDays is keyed by day of month, so one check-in gives one entry, at today's day.
        assertEquals(1, thisMonth.checkedDays.size());
        assertTrue(thisMonth.checkedDays.indexOfKey(today.get(Calendar.DAY_OF_MONTH)) >= 0);
        // Adding 6 modulo 12 always picks a different month, for example month 10 gives 4. A month
        // with no check-ins has a null checkedDays, not an empty one.
        CustomCalendarYear otherMonth = (CustomCalendarYear) grid.getAdapter().getView((month + 6) % 12, null, grid).findViewById(R.id.view_1);
        assertNull(otherMonth.checkedDays);
    }
}
