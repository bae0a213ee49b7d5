/*
 * Handles the alert screen's top bar: back on the left image, and on the right button a new alarm
 * for the current habit.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;

import com.torbedex.lift.R;
import com.torbedex.lift.alarm.AlarmStore;
import com.torbedex.lift.utils.alarm.Alarm;

final class AlertClickListener implements View.OnClickListener {
	final AlertActivity activity;

	AlertClickListener(AlertActivity alertactivity) {
		activity = alertactivity;
	}

	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.ivTopLeftImg:
			activity.onBackPressed();
			break;
		case R.id.btnTopRightBtn:
			Alarm alarm = new Alarm(activity.habitId, activity.habitName);
			// The store returns the new id, which is set on the alarm before it is listed and
			// handed to the time picker.
			alarm.id = AlarmStore.getInstance().insertAlarm(
					activity.getApplicationContext(), alarm);
			// The alarm goes in at index 0, ahead of the others, until AlertTimeSetListener
			// re-sorts the list.
			activity.alarms.add(0, alarm);
			AlertActivity.showTimePicker(activity, alarm);
			activity.alarmAdapter.notifyDataSetChanged();
			break;
		}
	}
}
