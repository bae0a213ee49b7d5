package com.torbedex.lift.utils;

/**
 * Day and month names. Days are indexed from Sunday (0), as Calendar.DAY_OF_WEEK - 1; months from
 * January (0), as Calendar.MONTH.
 */
public final class CalendarStrings {

	public static final String[] dayNames = { "日", "一", "二", "三", "四", "五", "六" };

	public static final String[] monthNames = { "一月", "二月", "三月", "四月", "五月", "六月",
			"七月", "八月", "九月", "十月", "十一月", "十二月" };

	/**
	 * Week-row labels of the month grid, Sunday first.
	 */
	public static final String[] WEEK_LABELS_SINGLETON = dayNames;

	public static final String[] WEEK_LABELS_DEFAULT = { "周日", "周一", "周二", "周三", "周四",
			"周五", "周六" };
}
