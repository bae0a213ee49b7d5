/*
 * Saves a picked time onto one alarm, but only after AlertTimeDialogClickListener has set the
 * activity's changed flag. The alarm is then enabled, rescheduled through the store, announced in
 * a toast, re-sorted in the list, and the habit's alarm state is updated.
 */
package com.torbedex.lift.view.ui.activity;

import android.widget.TimePicker;

import com.torbedex.lift.alarm.AlarmStore;
import com.torbedex.lift.utils.alarm.Alarm;
import com.torbedex.lift.view.model.HabitManager;

import java.util.Collections;

final class AlertTimeSetListener implements android.app.TimePickerDialog.OnTimeSetListener {
	final AlertActivity activity;
	private final Alarm alarm;

	AlertTimeSetListener(AlertActivity alertactivity, Alarm alarm1) {
		activity = alertactivity;
		alarm = alarm1;
	}

	public final void onTimeSet(TimePicker timepicker, int hourOfDay, int minute) {
		if(!activity.changed) return;
        // Clearing the flag at once makes a repeated callback for the same click return early.
        activity.changed = false;
		alarm.hour = hourOfDay;
		alarm.minutes = minute;
		alarm.enabled = true;
		long time = AlarmStore.getInstance().updateAlarmTime(activity.getApplicationContext(), alarm);
		AlertActivity.showTimeToast(activity, time);
		// Re-sorting moves a freshly added alarm from index 0 to its place by time.
		Collections.sort(activity.alarms, Alarm.COMPARATOR);
		activity.alarmAdapter.notifyDataSetChanged();
		HabitManager.getInstance().setAlarm(activity, activity.habitId, 1);
	}
}
