/*
 * Shows a year-wide check-in grid for one habit and user. The extras supply the checking user, the
 * habit id, the calendar whose year is shown and, optionally, a ready-made list of check reports.
 * Without a habit id or calendar the screen backs out. When no list arrives, the adapter is first
 * built with a null list, and a CheckYearRequest for that year is sent with CalendarYearCallback
 * handling the reply.
 */
package com.torbedex.lift.view.ui.activity;

import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.torbedex.lift.net.request.CheckYearRequest;
import com.torbedex.lift.view.adapter.CalendarAdapter;
import com.torbedex.lift.view.model.bean.CheckReport;
import com.torbedex.lift.view.ui.BaseActivity;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Show check in status for a year.
 *
 */
public class CalendarYearActivity extends BaseActivity {
    private GridView gridView;

    private String habitId;
    private GregorianCalendar calendar;
    /**
     * Null unless the extras supply it. The adapter receives whatever this holds when initView
     * runs.
     */
    ArrayList<CheckReport> checkList;

    CalendarAdapter calendarAdapter;
    private String checkUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_year);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            checkUser = bundle.getString("CheckUser");
            habitId = bundle.getString("Id");
            calendar = (GregorianCalendar) bundle.getSerializable("GregorianCalendar");
            Serializable serializable = bundle.getSerializable("CheckList");
            if (serializable != null)  {
                checkList = (ArrayList<CheckReport>) serializable;
            }
        }
        // An empty habit id counts as missing, as does an absent calendar, and either one backs
        // out without building views.
        if (habitId == null || habitId.length() == 0 || calendar == null) {
            onBackPressed();
        } else {
            initView();

            // Only the calendar's year is requested, so a calendar set to any month fetches that
            // whole year.
            if (checkList == null) {
                int year = calendar.get(Calendar.YEAR);
                CheckYearRequest request = new CheckYearRequest(CalendarYearActivity.this, new CalendarYearCallback(CalendarYearActivity.this), checkUser, habitId, year);
                request.execute();
            }
        }
    }

    @Override
    protected final void initView() {
        TextView textView = (TextView) findViewById(R.id.tvTopTitle);
        textView.setText(R.string.calendar);

        //Calendar textView
        textView = (TextView) findViewById(R.id.tvTime);
        // The header shows the calendar's year, formatted with this pattern in the default locale.
        textView.setText(new SimpleDateFormat("yyyy年", Locale.getDefault()).format(calendar.getTime()));

        findViewById(R.id.ivTopLeftImg).setOnClickListener(new CalendarYearClickListener(this));

        //GridView
        calendarAdapter = new CalendarAdapter(this, calendar, checkList);
        gridView = (GridView) findViewById(R.id.gridView);
        gridView.setAdapter(calendarAdapter);
    }
}
