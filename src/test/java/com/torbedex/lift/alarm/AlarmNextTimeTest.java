package com.torbedex.lift.alarm;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.torbedex.lift.utils.alarm.Alarm;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

/**
 * The next-time rule of AlarmStore: hour and minute on today or, once passed, a later day, moved to
 * the first chosen day of the week.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmNextTimeTest {

    @After
    public void closeStore() {
        AlarmStore.getInstance().close();
    }

    /** Stores the alarm (disabled, so nothing is scheduled) and returns its computed time. */
    private static long nextTime(int hour, int minute, int days) {
        Context context = RuntimeEnvironment.getApplication();
        Alarm alarm = new Alarm("7", "Run");
        alarm.hour = hour;
        alarm.minutes = minute;
        alarm.daysOfWeek.days = days;
        AlarmStore.getInstance().insertAlarm(context, alarm);
        return alarm.time;
    }

    private static long dayAhead(int days, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, days);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        return c.getTimeInMillis();
    }

    private static int todayIndex() {
        return Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
    }

    @Test
    public void oneShotAlarmAtMidnightRingsTomorrow() {
        long time = nextTime(0, 0, 0);
        assertEquals(dayAhead(1, 0, 0) / 1000, time / 1000);
    }

    @Test
    public void passedTimeOnTheOnlyChosenDayRingsAWeekLater() {
        Calendar now = Calendar.getInstance();
        int hour = now.get(Calendar.HOUR_OF_DAY);
        int minute = now.get(Calendar.MINUTE);
        long time = nextTime(hour, minute, 1 << todayIndex());
        assertEquals(dayAhead(7, hour, minute) / 1000, time / 1000);
    }
}
