/*
 * Handles two alarm broadcasts. "alarm_killed" posts a notification for an alarm that timed out.
 * "com.torbedex.lift.ALARM_ALERT" decodes the alarm from raw parcel bytes, disables it if it does
 * not repeat, and schedules the next alarm. It then drops the alarm if it is more than 30 minutes
 * late or belongs to another user. Otherwise it wakes the device, starts AlarmKlaxon and posts an
 * ongoing notification that opens AlarmAlertFullScreen.
 */
package com.torbedex.lift.utils.alarm;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.util.Log;

import com.torbedex.lift.AccountStorage;
import com.torbedex.lift.R;
import com.torbedex.lift.alarm.AlarmStore;
import com.torbedex.lift.view.model.UserSession;
import com.torbedex.lift.view.ui.activity.AlarmAlertFullScreen;

/**
 * Handles alarm broadcasts and posts the alarm notification.
 */
@SuppressLint("NewApi")
public class AlarmReceiver extends BroadcastReceiver {

	/**
	 * If the alarm is older than STALE_WINDOW seconds, ignore.
	 */
	private final static int STALE_WINDOW = 30 * 60;

	private static NotificationManager getNotificationManager(Context context) {
		return (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/**
	 * 解析闹钟标签，有当前用户时返回标签部分
	 * <p>
	 * 
	 * @param label 格式：userId_label
	 * @return 标签部分，无法解析时为空字符串
	 */
	public static String parseAlarmLabel(String label, Context context) {
		// The user id comes from the live session, falling back to the stored account when the
		// session has none. Example: label "42_Run" gives "Run", while "42_a_b" splits into three
		// parts and gives "".
		String userId = UserSession.getInstance().getUserId();
		if (userId == null || "".equals(userId)) {
			userId = AccountStorage.loadUserId(context);
		}
		if (!"".equals(userId)) {
			String[] split = label.split("_");
			if (split != null && split.length == 2) {
				return split[1];
			}
		}
		return "";
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// 闹钟超时事件，发一条通知
		if ("alarm_killed".equals(intent.getAction())) {
			Alarm alarm = intent.getParcelableExtra("intent.extra.alarm");
			intent.getIntExtra("alarm_killed_timeout", -1);
			if (alarm != null) {
				NotificationManager notificationManager = getNotificationManager(context);
				// Tapping the notification opens the full-screen alert for this alarm.
				Intent alertIntent = new Intent(context, AlarmAlertFullScreen.class);
				alertIntent.putExtra("intent.extra.alarm", alarm);
				String label = alarm.getLabelOrDefault(context);
				int id = alarm.id;
				// The alarm id serves as both the PendingIntent request code and the notification
				// id, so each alarm gets its own intent and replaces only its own earlier
				// notification.
				PendingIntent pendingIntent = PendingIntent.getActivity(
						context, id, alertIntent, 0);
				Notification n = new Notification.Builder(context).setSmallIcon(R.drawable.stat_notify_alarm)
                .setTicker(label)
                .setContentTitle(label)
                .setContentText("醒醒吧！" + label + "习惯时间到啦！")
                .setContentIntent(pendingIntent)
                .getNotification();
				
				n.flags |= Notification.FLAG_AUTO_CANCEL;
				notificationManager.cancel(id);
				notificationManager.notify(id, n);
			}
		} else if ("com.torbedex.lift.ALARM_ALERT".equals(intent.getAction())) {
			// The alarm travels as marshalled Parcel bytes rather than a Parcelable extra, so it
			// is rebuilt here by hand.
			byte[] data = intent.getByteArrayExtra("intent.extra.alarm_raw");
			Alarm alarm = null;
			if (data != null) {
				Parcel input = Parcel.obtain();
				input.unmarshall(data, 0, data.length);
				// unmarshall leaves the read position at the end of the data, so it must be reset
				// to 0 before createFromParcel reads.
				input.setDataPosition(0);
				alarm = Alarm.CREATOR.createFromParcel(input);
				input.recycle();
			}
			// Even when parsing fails, the next alarm is still scheduled so later alarms keep
			// firing.
			if (alarm == null) {
				Log.i("janedoe",
						"Failed to parse the alarm from the intent");
				AlarmStore.getInstance().scheduleNextAlarm(
						context.getApplicationContext());
				return;
			}
			// 一次性闹钟，事件结束后禁用
			if (!alarm.daysOfWeek.isRepeating()) {
				AlarmStore.getInstance().disableAlarm(
						context.getApplicationContext(), alarm);
			}
			// Scheduling happens before the stale and ownership checks, so it runs even for alarms
			// that are then ignored.
			AlarmStore.getInstance().scheduleNextAlarm(
					context.getApplicationContext());
			long now = System.currentTimeMillis();
			// alarm.time is compared in milliseconds: 30 * 60 * 1000 = 1,800,000, so an alarm
			// fired 31 minutes late is dropped, while one fired 29 minutes late still rings.
			if (now > alarm.time + STALE_WINDOW * 1000L) {
				Log.i("janedoe", "Ignoring stale alarm");
				return;
			}
			// The alarm rings only if habitId has the form userId_x and its first part equals the
			// current user. Example: "42_7" rings for user 42 but not for user 43. A null, blank
			// or differently split habitId never rings.
			boolean self = false;
			String label = alarm.habitId;
			if (label != null && (label.trim().length() != 0)) {
				String userId = UserSession.getInstance().getUserId();
				if (userId == null || "".equals(userId)) {
					userId = AccountStorage.loadUserId(context);
				}
				if (!"".equals(userId)) {
					String[] split = label.split("_");
					if (split != null && split.length == 2) {
						self = userId.equals(split[0]);
					}
				}
			}
			if (!self) {
				return;
			}
			// The wake lock is taken before the service starts so the CPU stays awake and the
			// screen turns on while AlarmKlaxon begins playing.
			AlarmWakeLock.acquireWakeLock(context);
			// Closes open system dialogs, such as the notification shade, so the alert is not
			// hidden behind them.
			context.sendBroadcast(new Intent(
					Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
			// AlarmKlaxon is started as a service with the parsed alarm as a Parcelable extra.
			Intent rebroadcast = new Intent("com.torbedex.lift.ALARM_ALERT");
			rebroadcast.putExtra("intent.extra.alarm", alarm);
			rebroadcast.setClass(context, AlarmKlaxon.class);
			context.startService(rebroadcast);
			// 点击通知后显示闹钟页面
			Intent alertIntent = new Intent(context, AlarmAlertFullScreen.class);
			alertIntent.putExtra("intent.extra.alarm", alarm);

			String label2 = alarm.getLabelOrDefault(context);
			int id = alarm.id;
			PendingIntent pendingIntent = PendingIntent.getActivity(
					context, id, alertIntent, 0);
			
			Notification n = new Notification.Builder(context).setSmallIcon(R.drawable.stat_notify_alarm)
	                .setTicker(label2)
	                .setContentTitle(label2)
	                .setContentText("醒醒吧！" + label2 + "习惯时间到啦！")
	                .setContentIntent(pendingIntent)
	                .getNotification();
			
			// Ongoing means the user cannot swipe the notification away, while auto-cancel still
			// removes it when tapped.
			n.flags |= Notification.FLAG_AUTO_CANCEL
					| Notification.FLAG_ONGOING_EVENT
					| Notification.FLAG_SHOW_LIGHTS;

			
			NotificationManager nm = getNotificationManager(context);
			nm.cancel(id);
			nm.notify(id, n);
		}
	}

}
