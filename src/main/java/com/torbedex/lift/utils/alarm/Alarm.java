package com.torbedex.lift.utils.alarm;

import android.content.Context;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.torbedex.lift.R;
import com.torbedex.lift.view.model.UserSession;

import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

/**
 * One habit alarm, as stored in habit_alarms.
 */
public final class Alarm implements Parcelable {

	public static final Parcelable.Creator<Alarm> CREATOR = new AlarmCreator();

	public static final Comparator<Alarm> COMPARATOR = new AlarmComparator();

	public int id;
	/**
	 * "userId_habitId", the habitid column.
	 */
	public String habitId;
	public int hour;
	public int minutes;
	public DaysOfWeek daysOfWeek;
	public long time;
	public boolean enabled;
	public boolean vibrate;
	/**
	 * The habit name.
	 */
	public String message;
	/**
	 * The ringtone; null when silent.
	 */
	public Uri alert;
	public boolean silent;
	/**
	 * Row state in the alarm list: details shown, and the repeat box ticked.
	 */
	public boolean expanded;
	public boolean checked;

	/**
	 * Reads a row queried with AlarmStore.COLUMNS.
	 */
	public Alarm(Cursor c) {
		id = c.getInt(0);
		habitId = c.getString(1);
		hour = c.getInt(2);
		minutes = c.getInt(3);
		daysOfWeek = new DaysOfWeek(c.getInt(4));
		time = c.getLong(5);
		enabled = c.getInt(6) == 1;
		vibrate = c.getInt(7) == 1;
		message = c.getString(8);
		String alertString = c.getString(9);
		if ("silent".equals(alertString)) {
			silent = true;
		} else if (alertString != null && alertString.length() != 0) {
			alert = Uri.parse(alertString);
		}
		checked = daysOfWeek.isRepeating();
	}

	public Alarm(Parcel p) {
		id = p.readInt();
		habitId = p.readString();
		hour = p.readInt();
		minutes = p.readInt();
		daysOfWeek = new DaysOfWeek(p.readInt());
		time = p.readLong();
		enabled = p.readInt() == 1;
		vibrate = p.readInt() == 1;
		message = p.readString();
		alert = (Uri) p.readParcelable(null);
		silent = p.readInt() == 1;
		checked = daysOfWeek.isRepeating();
	}

	/**
	 * A new alarm for the current user's habit, at the current time, not yet enabled.
	 */
	public Alarm(String habitId, String habitName) {
		this.habitId = UserSession.getInstance().getUserId() + "_" + habitId;
		this.message = habitName;
		Calendar calendar = Calendar.getInstance();
		hour = calendar.get(Calendar.HOUR_OF_DAY);
		minutes = calendar.get(Calendar.MINUTE);
		daysOfWeek = new DaysOfWeek(0);
		vibrate = true;
		alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
	}

	public static boolean hasEnabledAlarm(List<Alarm> alarms) {
		if (alarms != null) {
			for (Alarm alarm : alarms) {
				if (alarm.enabled) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * The habit name, or the generic alarm title when there is none.
	 */
	public final String getLabelOrDefault(Context context) {
		if (message == null || message.length() == 0) {
			return context.getString(R.string.clock);
		}
		return message;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel p, int flags) {
		p.writeInt(id);
		p.writeString(habitId);
		p.writeInt(hour);
		p.writeInt(minutes);
		p.writeInt(daysOfWeek.days);
		p.writeLong(time);
		p.writeInt(enabled ? 1 : 0);
		p.writeInt(vibrate ? 1 : 0);
		p.writeString(message);
		p.writeParcelable(alert, flags);
		p.writeInt(silent ? 1 : 0);
	}
}
