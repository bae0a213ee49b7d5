/*
 * Robolectric tests of AlertActivity, the alarm list of habit "7" ("Run") for user 42. Each test
 * starts from an empty habit_alarms table through signInWithNoAlarms, then opens the screen with
 * the DetailId and DetailName extras. It drives the screen by clicking buttons, dialogs and list
 * rows, then checks the rows through AlarmStore's database and the schedule through the
 * AlarmManager shadow. The queries look rows up under habitid "42_7". tearDown clears the session
 * and closes the store, as AlarmNextTimeTest does after each test.
 */
package com.torbedex.lift.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.torbedex.lift.utils.alarm.Alarm;
import com.torbedex.lift.view.model.UserSession;
import com.torbedex.lift.view.model.bean.UserInfo;
import com.torbedex.lift.view.ui.activity.AlertActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class AlertActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = signInWithNoAlarms();
    }

    /** Signs in user 42 with an empty alarm table; the alarm tests share it. */
    public static Application signInWithNoAlarms() {
        // The user is put straight into UserSession without a server, so the alarm rows are filed
        // under user id 42.
        Application app = RuntimeEnvironment.getApplication();
        UserInfo user = new UserInfo();
        user.UserId = "42";
        UserSession.getInstance().userInfo = user;
        // AlarmStore is a process-wide singleton, so rows left by earlier tests are cleared.
        AlarmStore.getInstance().getDatabase(app).delete("habit_alarms", null, null);
        return app;
    }

    @After
    public void tearDown() {
        signOut();
    }

    public static void signOut() {
        UserSession.getInstance().clear();
        AlarmStore.getInstance().close();
    }

    private AlertActivity openHabitAlarms() {
        Intent intent = new Intent(app, AlertActivity.class)
                .putExtra("DetailId", "7").putExtra("DetailName", "Run");
        return Robolectric.buildActivity(AlertActivity.class, intent).setup().get();
    }

    private ShadowAlarmManager alarmManager() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    private int enabledRows() {
        // Counts only enabled rows of this user's habit; deleting must leave none of them.
        Cursor c = AlarmStore.getInstance().getDatabase(app).query("habit_alarms", AlarmStore.COLUMNS,
                "habitid=? and enabled=1", new String[] { "42_7" }, null, null, null);
        int n = c.getCount();
        c.close();
        return n;
    }

    @Test
    public void addedAlarmIsStoredAndScheduledAtItsNextTime() {
        AlertActivity activity = openHabitAlarms();
        // The expected time is the top of the next hour with seconds and milliseconds zeroed: at
        // 14:37:12 it is 15:00:00.000, and near midnight the add rolls over to 00:00 of the next
        // day.
        Calendar expected = Calendar.getInstance();
        expected.set(Calendar.MINUTE, 0);
        expected.set(Calendar.SECOND, 0);
        expected.set(Calendar.MILLISECOND, 0);
        expected.add(Calendar.HOUR_OF_DAY, 1);

        activity.findViewById(R.id.btnTopRightBtn).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The picker is given that hour and minute 0, so the stored alarm must read back as that
        // hour and 0 minutes.
        picker.updateTime(expected.get(Calendar.HOUR_OF_DAY), 0);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work that the positive click posted on the main looper before the table is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        Cursor c = AlarmStore.getInstance().getDatabase(app).query("habit_alarms", AlarmStore.COLUMNS,
                "habitid=? and enabled=1", new String[] { "42_7" }, null, null, null);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        Alarm stored = new Alarm(c);
        c.close();
        assertEquals(expected.get(Calendar.HOUR_OF_DAY), stored.hour);
        assertEquals(0, stored.minutes);

        ShadowAlarmManager.ScheduledAlarm scheduled = alarmManager().peekNextScheduledAlarm();
        // Compared to the millisecond, so the scheduled time must drop the seconds and
        // milliseconds of now.
        assertEquals(expected.getTimeInMillis(), scheduled.triggerAtTime);
        assertEquals("com.torbedex.lift.ALARM_ALERT",
                shadowOf(scheduled.operation).getSavedIntent().getAction());
    }

    @Test
    public void aStoredSilentRepeatingAlarmShowsSoAndDeletingTheLastEnabledOneCancelsTheSchedule() {
        // Inserting an enabled alarm through AlarmStore schedules it with no screen open, which
        // the check below relies on.
        Alarm alarm = new Alarm("7", "Run");
        alarm.enabled = true;
        // Bits 1 and 2 are set; with Sunday as bit 0 (DAY_OF_WEEK - 1, as in AlarmNextTimeTest)
        // that means Monday and Tuesday.
        alarm.daysOfWeek.days = 0b0000110;
        // With no ringtone set, the row must read back as silent.
        alarm.alert = null;
        AlarmStore.getInstance().insertAlarm(app, alarm);
        assertNotNull(alarmManager().peekNextScheduledAlarm());

        AlertActivity activity = openHabitAlarms();
        ListView list = (ListView) activity.findViewById(R.id.listview);
        // read back without a ringtone it is silent, and repeating it has its repeat box ticked
        list.getChildAt(0).findViewById(R.id.tvContent).performClick();
        // A fresh view from the adapter, with no convertView, shows the state after the click, not
        // the stale child.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("\u9759\u97f3", ((TextView) row.findViewById(R.id.silence)).getText().toString());
        assertTrue(row.findViewById(R.id.checkBox).isSelected());

        // The long-click listener is called directly for row 0, and the confirm dialog it opens is
        // then accepted.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, enabledRows());
        // Once no enabled alarm is left for the habit, nothing may stay scheduled.
        assertNull(alarmManager().peekNextScheduledAlarm());
    }

    @Test
    public void repeatTickedOnADisabledAlarmIsStored() {
        // A newly built Alarm is stored disabled, so ticking repeat must be saved even without a
        // schedule.
        AlarmStore.getInstance().insertAlarm(app, new Alarm("7", "Run"));
        AlertActivity activity = openHabitAlarms();
        ListView list = (ListView) activity.findViewById(R.id.listview);
        list.getChildAt(0).findViewById(R.id.tvContent).performClick();
        list.getAdapter().getView(0, null, list).findViewById(R.id.checkBox).performClick();

        Cursor c = AlarmStore.getInstance().getDatabase(app).query("habit_alarms", AlarmStore.COLUMNS,
                "habitid=?", new String[] { "42_7" }, null, null, null);
        c.moveToFirst();
        Alarm stored = new Alarm(c);
        c.close();
        // 127 is 0b1111111, all seven days set.
        assertEquals(127, stored.daysOfWeek.days);
    }
}
