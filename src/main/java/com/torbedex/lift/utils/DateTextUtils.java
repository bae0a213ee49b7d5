/*
 * Helpers for date and distance text: calendar-day differences, short distance labels, a Chinese
 * snooze message and a five-month list of ObjMonth entries.
 */
package com.torbedex.lift.utils;

import com.torbedex.lift.view.model.bean.ObjMonth;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

public final class DateTextUtils {
	
	/**
	 * Sets both times to local midnight so the result counts calendar days, t1 minus t2; rounding
	 * absorbs the 23- and 25-hour days around daylight-saving changes. Example: 23:00 today as t1
	 * and 01:00 tomorrow as t2 give -1.
	 */
	public static int daysBetween(long t1, long t2) {
		Calendar c1 = Calendar.getInstance();
		c1.setTimeInMillis(t1);
		c1.set(Calendar.HOUR_OF_DAY, 0);
		c1.set(Calendar.MINUTE, 0);
		c1.set(Calendar.SECOND, 0);
		c1.set(Calendar.MILLISECOND, 0);
		
		Calendar c2 = Calendar.getInstance();
		c2.setTimeInMillis(t2);
		c2.set(Calendar.HOUR_OF_DAY, 0);
		c2.set(Calendar.MINUTE, 0);
		c2.set(Calendar.SECOND, 0);
		c2.set(Calendar.MILLISECOND, 0);

		long diff = c1.getTimeInMillis() - c2.getTimeInMillis();
		return (int) Math.round(diff / (double) (24 * 60 * 60 * 1000));
	}
	
	/**
	 * Distance is in kilometres. Above 1 it is truncated to one decimal: 2.37 gives "2.3km". Up to
	 * and including 1 it shows whole metres: 0.456 gives "456m" and 1 gives "1000m"; under one
	 * metre the result is "附近" (nearby).
	 */
	public static String formatDistance(double distance) {
		String distanceText = null;
		if (distance > 1) {
			distanceText = (String.valueOf(((int)(distance * 10)) / 10f) + "km");
		} else {
			int m = (int)(1000 * distance);
			if (m > 0) {
				distanceText = (String.valueOf(m) + "m");
			} else {
				distanceText = "附近";
			}
		}
		return distanceText;
	}
	
	/**
	 * Returns null when starttime is not in the future. Otherwise the gap is split into days,
	 * hours and minutes; zero days and hours are left out, while minutes always appear and are at
	 * least 1. Example: 26 h 0 min 30 s ahead gives "1天2小时1分钟" inside the fixed prefix and suffix.
	 */
	public static String formatAlarmRemaining(long starttime) {
		
		long delta = starttime - System.currentTimeMillis();
		
		if (delta <= 0) {
			return null;
		}
		long total_h = delta / (60 * 60 * 1000);
		long total_min = (delta / (60 * 1000)) % 60;
		int day = (int) (total_h / 24);
		long hour = (total_h) % 24;
		
		StringBuilder buf = new StringBuilder();
		buf.append("已将该闹钟设置为从现在起");
		if (day > 0) {
			buf.append(day).append("天");
		}
		if (hour > 0) {
			buf.append(hour).append("小时");
		}
		
		if (total_min >= 0) {
			total_min = Math.max(total_min, 1);
			buf.append(total_min).append("分钟");
		}
		
		buf.append("后再提醒");
		return buf.toString();
	}
	
	/**
	 * Builds the five months ending with the month of the given time
	 * (the current time when it is 0).
	 * @param counts per-month amounts, oldest first
	 * @param nativeTime reference time in milliseconds
	 * @return
	 */
	public static ArrayList<ObjMonth> buildMonths(ArrayList<Integer> counts, long nativeTime) {
		Calendar calendar = new GregorianCalendar();
		if (0 != nativeTime) {
			calendar.setTimeInMillis(nativeTime);
		}
		// set first day of month
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		// Going back four months makes the five entries run from four months before the reference
		// month up to that month.
		calendar.add(Calendar.MONTH, -4);
		
		int monthNum = 5;
		ArrayList<ObjMonth> months = new ArrayList<ObjMonth>(monthNum);
		for (int i = 0; i < monthNum; i++) {
			ObjMonth month = new ObjMonth();
			// Moving to the first of the next month and back one day lands on this month's last
			// day, whose date is the month's length: 29 for a February in a leap year.
			calendar.add(Calendar.MONTH, 1);
			calendar.add(Calendar.DATE, -1);
			month.maxAmount = calendar.get(Calendar.DATE);
			int monthIndex = calendar.get(Calendar.MONTH);
			// Calendar.MONTH is 0 for January, so monthNames is indexed from 0 to 11.
			month.strMonth = CalendarStrings.monthNames[monthIndex];
			// Months beyond the end of counts, or all months when counts is null, keep curAmount
			// unset.
			if (counts != null && i < counts.size()) {
				month.curAmount = counts.get(i);
			}
			
			// 初始化下个月的最初一天
			calendar.set(Calendar.DAY_OF_MONTH, 1);
			calendar.add(Calendar.MONTH, 1);
			months.add(month);
		}
		return months;
	}
}
