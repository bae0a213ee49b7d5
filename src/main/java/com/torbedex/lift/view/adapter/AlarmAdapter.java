/*
 * Binds a list of Alarm objects to alarm rows. Each row shows the time, an on/off icon and a
 * caption; when expanded, it also shows a detail area with repeat, vibrate, ringtone and per-day
 * toggles. getView tags every clickable view with its row position, keyed by a resource ID. The
 * listener objects shared by all rows read those tags back, change the Alarm in place, save it
 * through AlarmStore and call notifyDataSetChanged to rebind. The adapter's public and package
 * fields (activity, alarms, selectedIndex, habitName, timeConfirmed) are the state those listeners
 * share.
 */
package com.torbedex.lift.view.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.torbedex.lift.alarm.AlarmStore;
import com.torbedex.lift.utils.CalendarStrings;
import com.torbedex.lift.utils.DateTextUtils;
import com.torbedex.lift.utils.ToastUtils;
import com.torbedex.lift.utils.alarm.Alarm;
import com.torbedex.lift.view.widget.TransBgLinearLayout;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

import java.util.ArrayList;
import java.util.GregorianCalendar;

public final class AlarmAdapter extends BaseAdapter {
    public Activity activity;
    /**
     * The listeners change these Alarm objects in place, and the adapter holds the caller's list
     * object itself, so both see the same entries.
     */
    public ArrayList<Alarm> alarms;
    /**
     * Set to the row whose ringtone caption was tapped, just before the ringtone picker is
     * launched; nothing in this adapter reads it back.
     */
    public int selectedIndex;
    /**
     * Passed to HabitManager.setAlarm by the listeners whenever an alarm is switched on or off or
     * a new time is applied.
     */
    String habitName;
    
    /**
     * Loaded once in the constructor and applied only to the day-name views built in getView.
     */
    private Typeface typeface;
    /**
     * One LayoutParams instance is shared by every day view; a weight of 1.0 on each lets them
     * share the container's spare width.
     */
    private LinearLayout.LayoutParams dayLayoutParams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);

    /**
     * Reused for every row: getView overwrites only hour, minute, second and millisecond, so only
     * the clock time of this calendar is formatted.
     */
    private GregorianCalendar calendar = new GregorianCalendar();
    
    private LayoutInflater inflater;
    private int whiteColor;
    
    /**
     * Shared by AlarmItemClickListener, AlarmDialogClickListener and AlarmTimeSetListener. It is
     * set when a time picker opens or its positive button is pressed, and cleared by other buttons
     * and after a time is applied. onTimeSet changes the alarm only while it is true.
     */
    boolean timeConfirmed = false;
    
    /**
     * Both listeners are created once and shared by all rows; they tell rows apart only by the
     * position tags getView sets, so each clickable view must be tagged when it is bound.
     */
    private View.OnClickListener dayClickListener = new AlarmDayClickListener(this);
    private View.OnClickListener itemClickListener = new AlarmItemClickListener(this);

    /**
     * Attached by AlarmItemClickListener to both buttons of each time picker dialog it opens.
     */
    DialogInterface.OnClickListener timePickerButtonListener = new AlarmDialogClickListener(this);
    
    public AlarmAdapter(Activity activity, ArrayList<Alarm> alarms, String habitName) {
        this.activity = activity;
        this.alarms = alarms;
        this.habitName = habitName;
        
        this.inflater = LayoutInflater.from(activity);
        this.whiteColor = activity.getResources().getColor(R.color.white);
        
        this.typeface = TypefaceUtils.load(activity.getAssets(), "fonts/fangzheng_lantingkanghei_gbk.ttf");
    }
    
    /**
     * trigger is the value returned by AlarmStore.updateAlarmTime; zero or negative values show no
     * toast, and neither does a null string from DateTextUtils.formatAlarmRemaining.
     */
    public final void showTimeToast(long trigger) {
        if (trigger > 0) {
            String remainder = DateTextUtils.formatAlarmRemaining(trigger);
            if (remainder != null) {
                ToastUtils.showToast(activity, remainder);
            }
        }
    }

    @Override
    public int getCount() {
        // A null list reports zero rows.
        return (alarms == null) ? 0 : alarms.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AlarmViewHolder holder = null;
        View view = null;
        
        // Child views are inflated and looked up only for a new row; recycled rows get their
        // holder back from the view tag set below.
        if (null == convertView) {
            holder = new AlarmViewHolder(this);
            view = inflater.inflate(R.layout.item_alert_content, null);
            
            holder.timeView = (TextView) view.findViewById(R.id.tvTime);
            holder.iconView = (ImageView) view.findViewById(R.id.ivIcon);
            
            holder.checkBoxView = (TextView) view.findViewById(R.id.checkBox);
            holder.vibrateView = (TextView) view.findViewById(R.id.vibrate);
            holder.silenceView = (TextView) view.findViewById(R.id.silence);
            holder.dayContainer = (LinearLayout) view.findViewById(R.id.linearLayout1);
            holder.detailContainer = (LinearLayout) view.findViewById(R.id.linearLayout2);
            
            holder.titleView = (TextView) view.findViewById(R.id.tvTitle);
            holder.contentView = (TextView) view.findViewById(R.id.tvContent);
            
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (AlarmViewHolder) view.getTag();
        }
        
        // A position past the end of the list returns the view without binding it.
        if (position < alarms.size()) {
            Alarm alarm = alarms.get(position);
            
            TextView timeView = holder.timeView;
            // Example: hour 19, minutes 5 formats as 19:05 in 24-hour mode, and otherwise as 7:05
            // followed by the locale's AM/PM marker.
            calendar.set(GregorianCalendar.HOUR_OF_DAY, alarm.hour);
            calendar.set(GregorianCalendar.MINUTE, alarm.minutes);
            calendar.set(GregorianCalendar.SECOND, 0);
            calendar.set(GregorianCalendar.MILLISECOND, 0);
            String text = AlarmStore.is24HourFormat(activity) ?
                    (String)DateFormat.format("kk:mm", calendar) : (String)DateFormat.format("h:mm aa", calendar);
            timeView.setText(text);
            // Each clickable view carries its row position under a tag key equal to its own view
            // ID, which is how AlarmItemClickListener's switch finds the right tag; setTag with a
            // key needs an application resource ID, so the view IDs serve as keys.
            timeView.setTag(R.id.tvTime, position);
            timeView.setOnClickListener(itemClickListener);
            
            // The icon's selected state mirrors alarm.enabled, and contentView's selected state
            // below mirrors alarm.expanded.
            holder.iconView.setSelected(alarm.enabled);
            holder.iconView.setTag(R.id.ivIcon, position);
            holder.iconView.setOnClickListener(itemClickListener);

            holder.contentView.setTag(R.id.tvContent, position);
            holder.contentView.setSelected(alarm.expanded);
            holder.contentView.setOnClickListener(itemClickListener);
            
            // The detail area is bound only when the row is expanded; a collapsed row just hides
            // it, leaving its child views as they were last bound.
            if (alarm.expanded) {
                holder.detailContainer.setVisibility(View.VISIBLE);
                
                holder.checkBoxView.setSelected(alarm.checked);
                holder.checkBoxView.setOnClickListener(itemClickListener);
                holder.checkBoxView.setTag(R.id.checkBox, position);

                holder.vibrateView.setSelected(alarm.vibrate);
                holder.vibrateView.setOnClickListener(itemClickListener);
                holder.vibrateView.setTag(R.id.vibrate, position);

                String title = null;
                // Caption order: the fixed silent label when alarm.silent is set; otherwise the
                // title of alarm.alert, unless alert is null or the string silent; otherwise the
                // title of the system default alarm sound. If no ringtone resolves, title stays
                // null and the view shows no text.
                if (alarm.silent) {
                    title = "\u9759\u97f3";
                } else {
                    if ((null != alarm.alert) && !"silent".equals(alarm.alert.toString())) {
                        Ringtone ringtone = RingtoneManager.getRingtone(activity, alarm.alert);
                        if (null != ringtone) {
                            title = ringtone.getTitle(activity);
                        }
                    }
                    if (null == title) {
                        Ringtone ringtone = RingtoneManager.getRingtone(activity, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
                        if (null != ringtone) {
                            title = ringtone.getTitle(activity);
                        }
                    }
                }

                holder.silenceView.setText(title);
                holder.silenceView.setOnClickListener(itemClickListener);
                holder.silenceView.setTag(R.id.silence, position);

                LinearLayout daysLayout = holder.dayContainer;
                // The day row shows only when the repeat mask repeats and the repeat box is
                // checked. The listeners keep these two in step: the box sets all days or none,
                // and clearing the last day clears the box.
                if (alarm.daysOfWeek.isRepeating() && alarm.checked) {
                    daysLayout.setVisibility(View.VISIBLE);

                    int count = CalendarStrings.dayNames.length;
                    // Day views are built once per row and then reused; they are rebuilt only when
                    // the child count differs from the number of day names, for example on the
                    // first bind, when the container is empty.
                    if (daysLayout.getChildCount() != count) {
                        daysLayout.removeAllViews();
                        for (int j = 0; j < count; ++j) {
                            TextView tvDay = new TextView(activity);
                            tvDay.setTypeface(typeface);
                            tvDay.setGravity(Gravity.CENTER);
                            tvDay.setText(CalendarStrings.dayNames[j]);
                            tvDay.setTextColor(whiteColor);
                            // Because dayLayoutParams is shared, setting its margins here changes
                            // them for every day view that uses it.
                            dayLayoutParams.setMargins(6, 0, 6, 0);
                            tvDay.setLayoutParams(dayLayoutParams);
                            tvDay.setPadding(0, 6, 0, 6);
                            tvDay.setTextSize(12);
                            // Day j is shown selected when bit j of the repeat mask is set, the
                            // same bit AlarmDayClickListener toggles.
                            tvDay.setSelected(alarm.daysOfWeek.isDaySet(j));
                            tvDay.setBackgroundResource(R.drawable.days_selected_bg2);
                            
                            tvDay.setOnClickListener(dayClickListener);
                            // AlarmDayClickListener reads the row position and day index from
                            // these two keys; the container IDs are used here only as tag keys.
                            tvDay.setTag(R.id.linearLayout1, position);
                            tvDay.setTag(R.id.linearLayout2, j);
                            
                            daysLayout.addView(tvDay);
                        }
                    } else {
                        // Reused day views are rebound in full, because the row may now be showing
                        // a different alarm.
                        for (int j = 0; j < count; ++j) {
                            TextView tvDay = (TextView) daysLayout.getChildAt(j);

                            tvDay.setText(CalendarStrings.dayNames[j]);
                            tvDay.setTextColor(whiteColor);
                            dayLayoutParams.setMargins(6, 0, 6, 0);
                            tvDay.setLayoutParams(dayLayoutParams);
                            tvDay.setPadding(0, 6, 0, 6);
                            tvDay.setTextSize(12);
                            tvDay.setSelected(alarm.daysOfWeek.isDaySet(j));
                            tvDay.setBackgroundResource(R.drawable.days_selected_bg2);

                            tvDay.setOnClickListener(dayClickListener);
                            tvDay.setTag(R.id.linearLayout1, position);
                            tvDay.setTag(R.id.linearLayout2, j);
                        }
                    }
                } else {
                    daysLayout.setVisibility(View.GONE);
                }
            } else {
                holder.detailContainer.setVisibility(View.GONE);
            }
            
            // The row's root view must be a TransBgLinearLayout. transparentBg is a plain field,
            // so invalidate is needed to redraw the row with the new background state.
            TransBgLinearLayout layout = (TransBgLinearLayout) view;
            if (alarm.enabled) {
                layout.transparentBg = false;
                layout.invalidate();
            } else {
                layout.transparentBg = true;
                layout.invalidate();
            }
        }

        return view;
    }

}
