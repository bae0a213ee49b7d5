/*
 * Supplies a year view with one row per entry of CalendarStrings.monthNames, each row a
 * CustomCalendarYear month grid with its checked days marked. Check reports are kept in a map from
 * 1-based month number to day numbers. getView moves the one calendar it holds to the row's month
 * before filling the grid, so the GregorianCalendar passed to the constructor keeps being changed
 * by this adapter.
 */
package com.torbedex.lift.view.adapter;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.torbedex.lift.utils.CalendarStrings;
import com.torbedex.lift.view.model.bean.CheckReport;
import com.torbedex.lift.view.widget.ChoiceMode;
import com.torbedex.lift.view.widget.CustomCalendarYear;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;

public final class CalendarAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private GregorianCalendar calendar;
	/**
	 * Keyed by 1-based month (1 is January), since getView looks it up with index + 1; each value
	 * lists the checked day numbers of that month.
	 */
	private HashMap<Integer, ArrayList<Integer>> checkedDays;
	
	public CalendarAdapter(Context context, GregorianCalendar calendar, ArrayList<CheckReport> reports) {
		checkedDays = new HashMap<Integer, ArrayList<Integer>>(CalendarStrings.monthNames.length);
		
		inflater = LayoutInflater.from(context);
		this.calendar = calendar;
		// Day is set to 1 before the month so a late day cannot overflow into the next month; for
		// example, January 31 moved to February would otherwise land in March.
		this.calendar.set(Calendar.DAY_OF_MONTH, 1);
		this.calendar.set(Calendar.MONTH, 0);
		
		setReports(reports);
	}
	
	/**
	 * 设置打卡数据，内部调用notifyDataSetChanged()
	 */
	public void setReports(ArrayList<CheckReport> reports) {
		// A null list leaves the stored days as they were and does not refresh the view.
		if (reports == null) return;
		CheckReport report;
		int size = reports.size();
		for (int i = 0; i < size; ++i) {
			report = reports.get(i);
			// A later report with the same Key replaces the earlier list, and months not named in
			// this call keep the days they already had, because the map is never cleared.
			checkedDays.put(report.Key, report.Value);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return CalendarStrings.monthNames.length;
	}

	@Override
	public Object getItem(int index) {
		return null;
	}

	@Override
	public long getItemId(int index) {
		return 0;
	}

	@Override
	public View getView(int index, View v, ViewGroup parent) {
		CalendarViewHolder holder;
		if (v == null) {
			holder = new CalendarViewHolder(this);
			v = inflater.inflate(R.layout.item_calendar_month, null);
			holder.titleView = (TextView) v.findViewById(R.id.tvTitle);
			holder.calendarView = (CustomCalendarYear) v.findViewById(R.id.view_1);
			v.setTag(holder);
		}
		else holder = (CalendarViewHolder) v.getTag();
		
		// shrink the month view to fit the year grid
		CustomCalendarYear calendarView = holder.calendarView;
		calendarView.fontSize = calendarView.gridFontSize * 0.6f;
		calendarView.cellDiameter = calendarView.gridDiameter * 0.6f;
		calendarView.cellRadius = calendarView.gridRadian * 0.7f;
		
		// show the month of this item, starting on its first day
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		// The shared calendar is rewritten on every bind, so after any call its date is whatever
		// row was bound last.
		if (index >= 0) calendar.set(Calendar.MONTH, index);
		calendarView.fillDays(calendar, ChoiceMode.SINGLETON);
		calendarView.todayDay = CustomCalendarYear.getTodayOfMonth(calendar.get(Calendar.MONTH));
		
		SparseIntArray checkedArray = null;
		// Only rows 0 to 11 are matched, and row 0 reads key 1. Each day is stored with itself as
		// both key and value so the month view can test a day by key; a month with no list or an
		// empty list passes null.
		if (index >= 0 && index < 12) {
			ArrayList<Integer> list = checkedDays.get(index + 1);
			if (list != null && list.size() > 0) {
				checkedArray = new SparseIntArray(31);
				int value;
				int i = 0, size = list.size();
				for (; i < size; ++i) {
					value = list.get(i);
					checkedArray.put(value, value);
				}
			}
		}
		holder.calendarView.setCheckArray(checkedArray);
		holder.titleView.setText(CalendarStrings.monthNames[index]);
		return v;
	}
}
