/*
 * Handles taps on the per-day toggles of an expanded alarm row. It flips that day's bit in the
 * alarm's repeat mask, updates the tapped view's selected state and saves the alarm through
 * AlarmStore.updateAlarmTime.
 */
package com.torbedex.lift.view.adapter;

import android.view.View;

import com.torbedex.lift.R;
import com.torbedex.lift.alarm.AlarmStore;
import com.torbedex.lift.utils.CalendarStrings;
import com.torbedex.lift.utils.alarm.Alarm;
import com.torbedex.lift.utils.alarm.DaysOfWeek;

final class AlarmDayClickListener implements View.OnClickListener {
    final AlarmAdapter alarmAdapter;

    AlarmDayClickListener(AlarmAdapter adapter) {
        this.alarmAdapter = adapter;
    }
    
    @Override
    public final void onClick(View v) {
        // Both tags are set by AlarmAdapter.getView. The row position is checked against the list
        // size because the tag dates from the last bind.
        int position = (Integer)v.getTag(R.id.linearLayout1);
        int dayIndex = (Integer)v.getTag(R.id.linearLayout2);
        
        if (position < alarmAdapter.alarms.size()) {
            Alarm alarm = alarmAdapter.alarms.get(position);

            if (dayIndex < CalendarStrings.dayNames.length) {
                boolean isDaySet = alarm.daysOfWeek.isDaySet(dayIndex);

                v.setSelected(!isDaySet);
                // toggle the day's bit in the repeat mask
                DaysOfWeek daysOfWeek = alarm.daysOfWeek;
                if (!isDaySet) {
                    // Example: dayIndex 2 on a mask of 1 sets it to 5; tapping the same day again
                    // clears it back to 1.
                    daysOfWeek.days |= 1 << dayIndex;
                } else {
                    daysOfWeek.days &= ~(1 << dayIndex);
                }
                AlarmStore.getInstance().updateAlarmTime(
                        alarmAdapter.activity.getApplicationContext(), alarm);

                // Once no repeating day is left, the repeat box is cleared and the list is
                // rebound, which hides the day row; otherwise only the tapped view's selected
                // state changes.
                if (!alarm.daysOfWeek.isRepeating()) {
                    alarm.checked = false;
                    alarmAdapter.notifyDataSetChanged();
                }
            }
        }
    }

}
