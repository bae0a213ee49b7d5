/*
 * Applies a time chosen in the alarm time picker to one Alarm, but only while the adapter's
 * timeConfirmed flag has been set by the picker's button handling.
 */
package com.torbedex.lift.view.adapter;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.torbedex.lift.alarm.AlarmStore;
import com.torbedex.lift.utils.alarm.Alarm;
import com.torbedex.lift.view.model.HabitManager;

final class AlarmTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    private final Alarm alarm;
    final AlarmAdapter alarmAdapter;
    
    AlarmTimeSetListener(AlarmAdapter adapter, Alarm alarm) {
        this.alarmAdapter = adapter;
        this.alarm = alarm;
    }
    
    @Override
    public final void onTimeSet(TimePicker view, int hour, int minute) {
        // The flag is cleared first, so a later onTimeSet without a fresh confirmation leaves the
        // alarm unchanged.
        if (alarmAdapter.timeConfirmed) {
            alarmAdapter.timeConfirmed = false;
            
            alarm.hour = hour;
            alarm.minutes = minute;
            // Setting a time switches the alarm on, so after saving, the toast shows the time left
            // until the returned trigger and the habit's reminder status is set to 1.
            alarm.enabled = true;
            long trigger = AlarmStore.getInstance().updateAlarmTime(
                    alarmAdapter.activity.getApplicationContext(), alarm);
            alarmAdapter.showTimeToast(trigger);
            
            alarmAdapter.notifyDataSetChanged();
            HabitManager.getInstance().setAlarm(alarmAdapter.activity, alarmAdapter.habitName, 1);
        }
    }
}
