/*
 * Dispatches every tap on an alarm row except the day toggles. It picks the action by the tapped
 * view's ID and reads the row position from that view's tag under the same ID. Most branches flip
 * a field on the Alarm, save it through AlarmStore and rebind the list. The time branch opens a
 * TimePickerDialog whose result AlarmTimeSetListener applies later, and the ringtone branch hands
 * over to the system ringtone picker through the activity.
 */
package com.torbedex.lift.view.adapter;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.format.DateFormat;
import android.media.RingtoneManager;
import android.view.View;

import com.torbedex.lift.R;
import com.torbedex.lift.alarm.AlarmStore;
import com.torbedex.lift.utils.alarm.Alarm;
import com.torbedex.lift.view.model.HabitManager;
import com.umeng.analytics.MobclickAgent;

final class AlarmItemClickListener implements View.OnClickListener {
    final AlarmAdapter alarmAdapter;
    
    AlarmItemClickListener(AlarmAdapter adapter) {
        this.alarmAdapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        // Each case checks the position against alarms.size() because the tag was set at the last
        // bind and the list may have changed since.
        switch (v.getId()) {
        case R.id.tvContent: {
            int position = (Integer)v.getTag(R.id.tvContent);
            if (position < alarmAdapter.alarms.size()) {
                Alarm alarm = alarmAdapter.alarms.get(position);
                alarm.expanded = !alarm.expanded;
                alarmAdapter.notifyDataSetChanged();
            }
            break;
        }
        
        case R.id.ivIcon: {
            int position = (Integer)v.getTag(R.id.ivIcon);
            if (position < alarmAdapter.alarms.size()) {
                Alarm alarm = alarmAdapter.alarms.get(position);
                alarm.enabled = !alarm.enabled;
                
                // The save runs before the branch, so turning the alarm off is stored as well; the
                // returned trigger time feeds the toast when it is turned on.
                long trigger = AlarmStore.getInstance().updateAlarmTime(alarmAdapter.activity, alarm);
                if (alarm.enabled) {
                    alarmAdapter.showTimeToast(trigger);
                    MobclickAgent.onEvent(alarmAdapter.activity, "IntroduceHabits-OpenToRemind");
                    
                    // Turning one alarm on sets the habit's reminder status to 1 outright; turning
                    // one off sets 0 only when Alarm.hasEnabledAlarm reports no enabled alarm left
                    // in the list.
                    HabitManager.getInstance().setAlarm(alarmAdapter.activity, alarmAdapter.habitName, 1);
                } else {
                    MobclickAgent.onEvent(alarmAdapter.activity, "IntroduceHabits-CloseToRemind");
                    
                    int status = Alarm.hasEnabledAlarm(alarmAdapter.alarms) ? 1 : 0;
                    HabitManager.getInstance().setAlarm(alarmAdapter.activity, alarmAdapter.habitName, status);
                }
                
                alarmAdapter.notifyDataSetChanged();
            }
            break;
        }
        
        case R.id.tvTime: {
            int position = (Integer)v.getTag(R.id.tvTime);
            if (position < alarmAdapter.alarms.size()) {
                Alarm alarm = alarmAdapter.alarms.get(position);
                
                boolean is24HourFormat = DateFormat.is24HourFormat(alarmAdapter.activity);
                // A new listener is made for each dialog, bound to the tapped row's Alarm, so the
                // chosen hour and minute are written to that alarm.
                AlarmTimeSetListener listener = new AlarmTimeSetListener(alarmAdapter, alarm);
                
                // The dialog opens on the alarm's current hour and minutes and follows the system
                // 24-hour setting.
                TimePickerDialog dialog = new TimePickerDialog(alarmAdapter.activity,
                        listener,
                        alarm.hour,
                        alarm.minutes,
                        is24HourFormat);

                // Only BUTTON_POSITIVE commits the time, through AlarmDialogClickListener.
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, "\u786e\u5b9a", alarmAdapter.timePickerButtonListener);
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "\u53d6\u6d88", alarmAdapter.timePickerButtonListener);

                // Touches outside the dialog do not dismiss it.
                dialog.setCanceledOnTouchOutside(false);
                // Newer platforms route OK straight to the OnTimeSetListener, bypassing the button
                // listener, so the confirmation is armed here; Cancel clears it.
                alarmAdapter.timeConfirmed = true;
                dialog.show();
            }
            break;
        }
        
        case R.id.silence: {
            int position = (Integer)v.getTag(R.id.silence);
            if (position < alarmAdapter.alarms.size()) {
                // selectedIndex records the row before the picker opens; the picker's answer comes
                // back through the activity's onActivityResult with request code 2, not through
                // this listener.
                alarmAdapter.selectedIndex = position;
                Alarm alarm = alarmAdapter.alarms.get(position);
                Intent ringtone = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
                // The picker lists a silent entry but no default entry, and offers only alarm
                // sounds.
                ringtone.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, false);
                ringtone.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, true);
                ringtone.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_ALARM);
                ringtone.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "\u4e60\u60ef\u63d0\u9192\u94c3\u58f0");
                ringtone.putExtra(RingtoneManager.EXTRA_RINGTONE_DEFAULT_URI,
                        RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
                // Preselects the alarm's own sound, or the default alarm sound when alert is null
                // or the string silent; AlarmAdapter.getView applies the same test when choosing
                // the caption.
                if ((null != alarm.alert) && !"silent".equals(alarm.alert.toString())) {
                    ringtone.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, alarm.alert);
                } else {
                    ringtone.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI,
                            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
                }
                alarmAdapter.activity.startActivityForResult(ringtone, 2);
            }
            break;
        }
        
        case R.id.vibrate: {
            int position = (Integer)v.getTag(R.id.vibrate);
            if (position < alarmAdapter.alarms.size()) {
                Alarm alarm = alarmAdapter.alarms.get(position);
                alarm.vibrate = !alarm.vibrate;
                // The tapped view is updated directly and only the vibrate field is saved, so no
                // rebind is needed.
                v.setSelected(alarm.vibrate);
                AlarmStore.getInstance().updateAlarmField(alarmAdapter.activity.getApplicationContext(), alarm, "vibrate");
            }
            break;
        }
        
        case R.id.checkBox: {
            int position = (Integer)v.getTag(R.id.checkBox);
            if (position < alarmAdapter.alarms.size()) {
                Alarm alarm = alarmAdapter.alarms.get(position);
                alarm.checked = !alarm.checked;
                // all seven days on, or none
                if (alarm.checked) {
                    alarm.daysOfWeek.days = 127;
                } else {
                    alarm.daysOfWeek.days = 0;
                }
                // The new mask is saved through updateAlarmTime, and the rebind shows or hides the
                // day row, which getView shows only while the box is checked and the mask repeats.
                AlarmStore.getInstance().updateAlarmTime(
                        alarmAdapter.activity.getApplicationContext(), alarm);
                alarmAdapter.notifyDataSetChanged();
            }
            break;
        }
        }
    }

}
