/*
 * Holds the title and month grid views of one calendar row, stored as the row's tag so recycled
 * rows skip the view lookups.
 */
package com.torbedex.lift.view.adapter;

import android.widget.TextView;

import com.torbedex.lift.view.widget.CustomCalendarYear;

final class CalendarViewHolder {

	final CalendarAdapter adapter;
	CalendarViewHolder(CalendarAdapter adapter) { this.adapter = adapter; }

	public TextView titleView;
	public CustomCalendarYear calendarView;
}
