/*
 * Holds an alarm's repeat days as a bitmask where bit n means day n, and 0 means a one-time alarm.
 * Example: days 0b110 makes isDaySet(1) and isDaySet(2) true.
 */
package com.torbedex.lift.utils.alarm;

import java.util.Calendar;

/**
 * 闹钟的重复周期
 */
public final class DaysOfWeek {
	private static int[] DAY_ORDER = new int[] {
		Calendar.SUNDAY,
		Calendar.TUESDAY,
		Calendar.WEDNESDAY,
		Calendar.THURSDAY,
		Calendar.FRIDAY,
        Calendar.SATURDAY,
        Calendar.MONDAY,
	};
	
	public int days;
	
	DaysOfWeek(int days) {
		this.days = days;
	}
	
	public final boolean isRepeating()
	{
		return days != 0;
	}

	public final boolean isDaySet(int day)
	{
		int mask = 1 << day;
		return (days & mask) > 0;
	}
}
