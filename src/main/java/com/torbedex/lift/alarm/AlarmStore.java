/*
 * Stores habit alarms in the habit_alarms table and keeps one system alarm aimed at the soonest
 * enabled one. Inserts and updates write an Alarm through toContentValues and then call
 * scheduleNextAlarm, which scans enabled rows, computes times for rows stored with time 0,
 * disables rows whose stored time has passed, and sets an RTC_WAKEUP broadcast carrying the
 * soonest alarm, or cancels it when none remain. Deletes and per-habit queries match habitid
 * against userId_habitId. The lazily created singleton opens the database through AlarmDbHelper
 * and reopens it after close.
 */
package com.torbedex.lift.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;
import android.provider.Settings;
import android.text.format.DateFormat;

import com.torbedex.lift.utils.alarm.Alarm;
import com.torbedex.lift.utils.alarm.DaysOfWeek;
import com.torbedex.lift.view.model.UserSession;

import java.util.Calendar;

public class AlarmStore {
	/**
	 * Projection used by both queries, in table column order.
	 */
	public static final String COLUMNS[] = { "id", "habitid", "hour",
			"minutes", "daysofweek", "alarmtime", "enabled", "vibrate",
			"message", "alert" };

	private static AlarmStore instance;
	private AlarmDbHelper dbHelper;
	/**
	 * Cached database handle, reopened by getDatabase when null or closed.
	 */
	private SQLiteDatabase database;

	/**
	 * Returns the number of rows updated, 0 when no row has that id.
	 */
	private int updateAlarmById(Context context, int id, ContentValues values) {
		String[] where = { Integer.toString(id) };
		return getDatabase(context).update("habit_alarms", values, "id=?", where);
	}

    /**
     * 将闹铃信息转换为ContentValues,用于保存至数据库
     */
	private static ContentValues toContentValues(Alarm alarm) {
		// Nine columns are put; id is left to AUTOINCREMENT.
		ContentValues values = new ContentValues(9);
		values.put("habitid", alarm.habitId);
		values.put("enabled", Integer.valueOf(alarm.enabled ? 1 : 0));
		values.put("hour", Integer.valueOf(alarm.hour));
		values.put("minutes", Integer.valueOf(alarm.minutes));
		values.put("alarmtime", Long.valueOf(alarm.time));
		values.put("daysofweek", Integer.valueOf(alarm.daysOfWeek.days));
		// Stored as a Boolean here but as an int 1 or 0 in updateAlarmField.
		values.put("vibrate", Boolean.valueOf(alarm.vibrate));
		values.put("message", alarm.message);
		String alarmUri;
		// A null alert is stored as the text silent.
		if (alarm.alert == null)
			alarmUri = "silent";
		else
			alarmUri = alarm.alert.toString();
		values.put("alert", alarmUri);
		return values;
	}

	public static AlarmStore getInstance() {
		if (instance == null) {
			synchronized (AlarmStore.class) {
				if (instance == null) {
					instance = new AlarmStore();
				}
			}
		}
		
		return instance;
	}

	private AlarmStore() {
	}

	/**
	 * Returns epoch millis for hour:minutes with seconds zeroed, tomorrow if that time today has
	 * passed, then moved to the first set weekday within seven checks; milliseconds keep the
	 * current value until scheduleNextAlarm zeroes them. Example: now 10:30, alarm 09:00 moves to
	 * tomorrow; if tomorrow's dow is 3 and only day 5 is set, daysToAdvance reaches 2 and the
	 * trigger lands two days later.
	 */
	private static long computeNextTrigger(Alarm alarm) {
        int hour = alarm.hour;
        int minute = alarm.minutes;
        DaysOfWeek daysOfWeek = alarm.daysOfWeek;
        Calendar calendar = Calendar.getInstance();
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        int currentMinute = calendar.get(Calendar.MINUTE);

        // An equal hour and minute counts as passed, so an alarm for the current minute goes to
        // tomorrow.
        boolean doAdvance = ((hour < currentHour) || ((hour == currentHour) && (minute <= currentMinute)));
        if (doAdvance) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }

        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);

        int delta;
        // No days set: delta -1 leaves the date from the step above, a one-time trigger.
        if (daysOfWeek.days == 0) {
            delta = -1;
        } else {
            // Maps Calendar's 1..7, Sunday first, to 0..6.
            int dow = (-1 + calendar.get(Calendar.DAY_OF_WEEK)) % 7;
            int daysToAdvance = 0;
            // advance to the first selected day of the week, at most 7 days ahead
            while (true) {
                // When seven checks find no set day, delta ends as 7, one week ahead.
                if (daysToAdvance < 7) {
                    int day = (dow + daysToAdvance) % 7;
                    if (!daysOfWeek.isDaySet(day)) {
                        daysToAdvance += 1;
                        continue;
                    }
                }
                delta = daysToAdvance;
                break;
            }
        }

        // Adding to DAY_OF_WEEK advances the date by delta days.
        if (delta > 0)
            calendar.add(Calendar.DAY_OF_WEEK, delta);

        return calendar.getTimeInMillis();
    }

	/**
	 * Writes the text to the system next_alarm_formatted setting; any exception yields false.
	 */
	private static boolean setNextAlarmText(Context context, String text) {
	    boolean saved;
	    try {
	      saved = Settings.System.putString(context.getContentResolver(), "next_alarm_formatted", text);
	    } catch (Exception e) {
	      saved = false;
	    }
	    return saved;
	}

	/**
	 * 24-hour format
	 * @param context
	 * @return
	 */
	public static boolean is24HourFormat(Context context) {
		return DateFormat.is24HourFormat(context);
	}
	
	public final int insertAlarm(Context context, Alarm alarm) {
		// Enabled repeating alarms store time 0 so scheduleNextAlarm recomputes their next
		// occurrence on each pass; all others store a fixed trigger.
		alarm.time = (alarm.enabled && alarm.daysOfWeek.isRepeating()) ? 0L : computeNextTrigger(alarm);
		ContentValues values = toContentValues(alarm);
		// insert returns -1 on failure, which skips scheduling.
		if (getDatabase(context).insert("habit_alarms", null, values) >= 0L && alarm.enabled) {
			scheduleNextAlarm(context);
		}
		// Returns max(id) of the table, which after a successful insert is the new row's id under
		// AUTOINCREMENT; after a failed insert it is the previous maximum, or 0 on an empty table.
		int maxId = 0;
		Cursor cursor = getDatabase(context).rawQuery(
				"select max(id) from habit_alarms", null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				maxId = cursor.getInt(0);
			}
			cursor.close();
		}
		return maxId;
	}

	public final int deleteAlarmsForHabit(Context context, String habitId) {
		int result = 0;
		String currentUserId = UserSession.getInstance().getUserId();
		// An empty user id returns -1 without touching the table; otherwise the count of deleted
		// rows, e.g. user 42 and habit 7 match habitid 42_7.
		if ("".equals(currentUserId)) {
			result = -1;
		} else {
			String[] where = new String[1];
			where[0] = (currentUserId + "_" + habitId);
			result = getDatabase(context).delete("habit_alarms", "habitid=?",
					where);
		}
		return result;
	}

	/**
	 * getdatabase
	 * @param context
	 * @return
	 */
	public final SQLiteDatabase getDatabase(Context context) {
		// Creates the helper once and reopens the database whenever it is null or closed, so
		// callers may use it after close; the helper keeps the first context it was given.
		if (database == null || !database.isOpen()) {
			if (dbHelper == null) {
				dbHelper = new AlarmDbHelper(context);
			}
			database = dbHelper.getWritableDatabase();
		}
		return database;
	}

	public final void updateAlarmField(Context context, Alarm alarm,
			String field) {
		// Only the alert and vibrate fields are filled in.
		ContentValues values = new ContentValues();
		if ("alert".equals(field)) {
			String str = "silent";
			if (alarm.alert != null)
				str = alarm.alert.toString();
			values.put(field, str);
		} else if ("vibrate".equals(field)) {
			int i = 0;
			if (alarm.vibrate)
				i = 1;
			values.put(field, i);
		}
		updateAlarmById(context, alarm.id, values);
		scheduleNextAlarm(context);
	}

	public final long updateAlarmTime(Context context, Alarm alarm) {
		// Always returns the freshly computed trigger but stores it only for enabled one-time
		// alarms; enabled repeating alarms store 0 and disabled alarms keep their previous time.
		long result = computeNextTrigger(alarm);
		if (alarm.enabled) {
			if (alarm.daysOfWeek.isRepeating()) {
				alarm.time = 0L;
			} else {
				alarm.time = result;
			}
		}
		ContentValues values = toContentValues(alarm);
		updateAlarmById(context, alarm.id, values);
		scheduleNextAlarm(context);
		return result;
	}

	/**
	 * 从数据库中查询被设置为enabled的闹铃
	 * @param context
	 * @return
	 */
	public final Cursor queryEnabledAlarms(Context context) {
		// enabled is stored as 1 or 0 and matched here as text.
		String[] enabledState = { Integer.toString(1) };
		return getDatabase(context).query("habit_alarms", COLUMNS, "enabled=?", enabledState, null, null, null);
	}

	/**
	 * query alarms for habit
	 * @param context
	 * @param habitId
	 * @return
	 */
	public final Cursor queryAlarmsForHabit(Context context, String habitId) {
		Cursor cursor = null;
		String currentUserId = UserSession.getInstance().getUserId();
		// Returns null for an empty user id; otherwise enabled alarms of userId_habitId ordered by
		// time of day.
		if (!"".equals(currentUserId)) {
			cursor = getDatabase(context).query("habit_alarms", COLUMNS, "habitid=? and enabled=?",
					new String[] { currentUserId + "_" + habitId, "1" }, null,
					null, "hour, minutes ASC");
		}

		return cursor;
	}

	public final void close() {
		// dbHelper is kept, so getDatabase can reopen later.
		if (database != null && database.isOpen()) {
			database.close();
		}
	}

	public final void scheduleNextAlarm(Context context) {
		Alarm nearestAlarm = null;
		long currentTimePlus2Secs = System.currentTimeMillis();
		long nextTriggerTime = Long.MAX_VALUE;
		Cursor cursor = queryEnabledAlarms(context);
		if (cursor != null) {
			if(cursor.moveToFirst()) {
				do {
					Alarm alarm = new Alarm(cursor);
					// Time 0 marks a repeating alarm whose next occurrence is computed now; a
					// stored time earlier than now is disabled in the database and skipped.
					if (alarm.time == 0L) {
						alarm.time = computeNextTrigger(alarm);
					} else if (alarm.time < currentTimePlus2Secs) {
						disableAlarm(context, alarm);
						// continue in a do-while still evaluates moveToNext, so the scan proceeds.
						continue;
					}
					// Strict less-than keeps the first row among equal times.
					if (alarm.time < nextTriggerTime) {
						nextTriggerTime = alarm.time;
						nearestAlarm = alarm;
					}
				} while(cursor.moveToNext());
			}
			cursor.close();
		}
		if (nearestAlarm != null) {
			long alarmTime = nearestAlarm.time;
			Intent intent = new Intent("com.torbedex.lift.ALARM_ALERT");
			// The alarm travels as raw Parcel bytes under intent.extra.alarm_raw, rewound before
			// marshall.
			Parcel alarmParcel = Parcel.obtain();
			nearestAlarm.writeToParcel(alarmParcel, 0);
			alarmParcel.setDataPosition(0);
			intent.putExtra("intent.extra.alarm_raw", alarmParcel.marshall());
			alarmParcel.recycle();
			
			// Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier pending alarm
			// broadcast, so only one is scheduled at a time.
			PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
					PendingIntent.FLAG_CANCEL_CURRENT);
			AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(alarmTime);
			// Seconds and milliseconds are zeroed so it fires on the minute boundary.
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MILLISECOND, 0);
			alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
			String pattern = "";
			// Weekday plus time, e.g. Tue 7:05 AM in 12-hour mode or Tue 7:05 in 24-hour mode
			// under an English locale.
			if (!is24HourFormat(context))
				pattern = "E h:mm aa";
			else
				pattern = "E k:mm";
			String alarmText = "";
			if (calendar != null)
				alarmText = (String) DateFormat.format(pattern, calendar);
			setNextAlarmText(context, alarmText);
		} else {
			// Matches the intent used above, extras aside, so cancel removes the pending alarm;
			// the next-alarm text is cleared.
			Intent intent = new Intent("com.torbedex.lift.ALARM_ALERT");
			PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
			AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			alarmManager.cancel(pendingIntent);
			setNextAlarmText(context, "");
		}
	}

	/**
	 * 将闹铃设为未启用
	 * @param context
	 * @param alarm
	 */
	public final void disableAlarm(Context context, Alarm alarm) {
		// Writes only the enabled column and does not reschedule by itself.
		if (alarm != null) {
			ContentValues values = new ContentValues(2);
			values.put("enabled", Integer.valueOf(0));
			updateAlarmById(context, alarm.id, values);
		}
	}
}
