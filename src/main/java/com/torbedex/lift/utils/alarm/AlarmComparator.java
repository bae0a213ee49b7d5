/*
 * Orders alarms by time of day, earliest first: hour decides, then minutes, and equal hour and
 * minute compare as 0.
 */
package com.torbedex.lift.utils.alarm;

import java.util.Comparator;

final class AlarmComparator
	implements Comparator<Alarm>
{

	AlarmComparator()
	{
	}

	public final int compare(Alarm a1, Alarm a2)
	{
		if (a1.hour == a2.hour && a1.minutes == a2.minutes)
			return 0;
		return (a1.hour < a2.hour || a1.hour == a2.hour && a1.minutes < a2.minutes) ? -1 : 1;
	}
}
