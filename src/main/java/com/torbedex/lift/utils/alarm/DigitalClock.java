/*
 * Shows the current time with an AM/PM label that appears only in 12-hour format. onFinishInflate
 * must run first, because it finds the views, creates the calendar and sets the format that
 * updateTime uses. While the view is attached, TimeTickReceiver redraws it through ClockTickTask
 * on every tick, time change or timezone change, and SettingsObserver reapplies the format after
 * settings change. When live is false, no time broadcasts are registered and the calendar keeps
 * whatever time it holds.
 */
package com.torbedex.lift.utils.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.Typeface;
import android.os.Handler;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.torbedex.lift.alarm.AlarmStore;

import java.util.Calendar;

/**
 * Simple digital clock widget.
 */
public class DigitalClock extends LinearLayout {

    Calendar calendar;
    private String timeFormat;
    private TextView timeDisplay;
    private AmPmViews amPmView;
    private boolean attached;
    /**
     * Registered only while the view is attached and live.
     */
    private final BroadcastReceiver timeReceiver = new TimeTickReceiver(this);
    private ContentObserver settingsObserver;
    /**
     * Created on the thread that builds the view, so the posted ClockTickTask work runs there.
     */
    final Handler handler = new Handler();
    /**
     * Must not change while the view is attached: detach unregisters the receiver only if live is
     * still true, matching the registration done at attach.
     */
    boolean live = true;

    public DigitalClock(Context context) {
        this(context, null);
    }

    public DigitalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    final void updateTime() {
        // A clock that is not live redraws the calendar's existing time instead of the current
        // time.
        if (live) {
            calendar.setTimeInMillis(System.currentTimeMillis());
        }
        CharSequence newTime = DateFormat.format(timeFormat, calendar);
        timeDisplay.setText(newTime);
        AmPmViews amPmView = this.amPmView;
        int amPm;
        // AM_PM 0 means AM, so amPm 1 picks amString. Example: 14:05 gives AM_PM 1, so amPm is 0
        // and the label shows pmString, with "h:mm" drawing "2:05".
        if (calendar.get(Calendar.AM_PM) == 0) {
            amPm = 1;
        } else {
            amPm = 0;
        }
        amPmView.amPmText.setText(amPm != 0 ? amPmView.amString : amPmView.pmString);
    }

    final void updateFormat() {
        Context context = getContext();
        boolean format24Hour = AlarmStore.is24HourFormat(context);
        this.timeFormat = format24Hour ? "kk:mm" : "h:mm";
        AmPmViews amPmView = this.amPmView;
        // 非24小时格式，显示上、下午
        int visible;
        // The AM/PM label is visible only for the 12-hour pattern and is GONE in 24-hour mode.
        if (this.timeFormat == "h:mm") {
            visible = 1;
        } else {
            visible = 0;
        }
        amPmView.amPmText.setVisibility(visible != 0 ? VISIBLE : GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.v("janedoe", "onAttachedToWindow " + this);
        // The attached flag stops a second attach from registering the receiver and observer
        // twice, and lets detach unregister only what attach registered.
        if (!attached) {
            attached = true;
            if (live) {
               IntentFilter filter = new IntentFilter();
               filter.addAction(Intent.ACTION_TIME_TICK);
               filter.addAction(Intent.ACTION_TIME_CHANGED);
               filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
               getContext().registerReceiver(timeReceiver, filter);
            }
            this.settingsObserver = new SettingsObserver(this);
            // Observing all of Settings.System, descendants included, means a change to the
            // 12/24-hour setting reaches updateFormat.
            getContext().getContentResolver().registerContentObserver(
                    Settings.System.CONTENT_URI, true, settingsObserver);
            // Draws once right away, so the display does not wait for the next minute tick.
            updateTime();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (attached) {
            attached = false;
            if (live) {
                getContext().unregisterReceiver(this.timeReceiver);
            }
            getContext().getContentResolver().unregisterContentObserver(this.settingsObserver);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        timeDisplay = (TextView) findViewById(R.id.timeDisplay);
        amPmView = new AmPmViews(this);
        calendar = Calendar.getInstance();
        // The format is set here, before any updateTime call, because updateTime reads timeFormat.
        updateFormat();
    }

    void setLive(boolean live) {
        this.live = live;
    }

    void setTypeface(Typeface tf) {
        timeDisplay.setTypeface(tf);
    }
}
