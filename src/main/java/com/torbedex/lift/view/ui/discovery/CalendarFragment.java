/*
 * Shows one month of check-in days in a paged calendar hosted by RecordLiftActivity. The page
 * index from the arguments picks the month as an offset from the activity's nowMillis. The
 * fragment registers itself in activity.fragments under that index until its view is destroyed.
 * After setting up the month it asks the activity's report loader to refresh the year, and
 * onAction later picks that month's days out of the year's reports and marks them on the view.
 */
package com.torbedex.lift.view.ui.discovery;

import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;

import com.torbedex.lift.R;
import com.torbedex.lift.view.model.bean.CheckReport;
import com.torbedex.lift.view.ui.BaseFragment;
import com.torbedex.lift.view.ui.activity.DataChangeListener;
import com.torbedex.lift.view.ui.activity.RecordLiftActivity;
import com.torbedex.lift.view.widget.ChoiceMode;
import com.torbedex.lift.view.widget.CustomCalendarYear;

import java.util.ArrayList;
import java.util.GregorianCalendar;

/** 打卡月日历面板 */
public class CalendarFragment extends BaseFragment implements DataChangeListener {

    /**
     * Year of the shown month, used both to fetch reports and to request their refresh.
     */
    int year;

    /**
     * Calendar month of the page, counted from 0.
     */
    private int month;

    private int index = 0;

    RecordLiftActivity activity;

    GregorianCalendar calendar;

    private CustomCalendarYear calendarView;

    @Override
    public final View onCreateView(LayoutInflater inflater) {
        calendarView = (CustomCalendarYear) inflater.inflate(R.layout.fragment_calendar, null);
        calendarView.setOnClickListener(new CalendarClickListener(this));
        return calendarView;
    }

    /** 加载数据并显示 */
    @Override
    public final void onAction() {
        ArrayList<CheckReport> reports = activity.getReports(year);
        if (reports == null) return;
        int length = reports.size();
        if (length == 0) return;
        // Days are filled only once per view, and later calls are ignored once checkedDays is set.
        if (calendarView.checkedDays != null) return;
        // Calendar months count from 0 while report keys count from 1, so month 0 matches Key 1.
        int currentMonth = month + 1;
        ArrayList<Integer> days = null;
        for (int i = 0; i < length; i++) {
            CheckReport item = reports.get(i);
            if (item.Key == currentMonth) {
                days = item.Value;
                break;
            }
        }
        if (days == null || days.size() == 0) return;
        // Keyed by day of month with the day as its own value, so duplicate days collapse into one
        // entry.
        SparseIntArray array = new SparseIntArray(31);
        for (int i = 0, max = days.size(); i < max; i++) {
            final int day = days.get(i);
            array.put(day, day);
        }
        calendarView.setCheckArray(array);
        calendarView.postInvalidate();
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (RecordLiftActivity) hostActivity;
        Bundle fragment = getArguments();
        if (fragment != null) {
            index = fragment.getInt("index");
        }
        // Registered under its page index and removed again in onDestroyView.
        activity.fragments.put(index, this);
        // Page 100 is the month of nowMillis, page 102 is two months later, and page 97 is three
        // months earlier.
        final int forwardedMonth = index - 100;
        final ChoiceMode mode = ChoiceMode.SINGLETON;
        final GregorianCalendar c = new GregorianCalendar();
        // activity.nowMillis is read as a millisecond timestamp for the base month.
        c.setTimeInMillis(activity.nowMillis);
        // Moving to day 1 first means adding months never clamps a day such as 31, and fillDays
        // receives the first of the target month.
        c.set(GregorianCalendar.DAY_OF_MONTH, 1);
        c.add(GregorianCalendar.MONTH, forwardedMonth);
        calendarView.fillDays(c, mode);
        calendarView.todayDay = CustomCalendarYear.getTodayOfMonth(c.get(GregorianCalendar.MONTH));
        calendar = c;
        year = c.get(GregorianCalendar.YEAR);
        month = c.get(GregorianCalendar.MONTH);
        // The refresh is skipped while the activity has no report loader.
        if (activity.reportLoader != null) {
            activity.reportLoader.refreshReports(year);
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (activity != null) {
            activity.fragments.remove(index);
        }
    }
}
