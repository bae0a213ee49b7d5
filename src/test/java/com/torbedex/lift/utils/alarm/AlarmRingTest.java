/*
 * Drives the alarm path under Robolectric: a stored alarm is scheduled, AlarmReceiver handles the
 * fired intent, and the AlarmKlaxon service starts with a notification whose full-screen alert can
 * be dismissed. Further tests cover the klaxon's ringtone, vibration, timeout and incoming-call
 * handling. setUp signs in through AlertActivityTest with no alarms and tearDown signs out, so
 * each test starts from an empty alarm store. Alarms pass between components in the
 * "intent.extra.alarm" extra, and the klaxon reports its end with an "alarm_killed" broadcast.
 */
package com.torbedex.lift.utils.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.torbedex.lift.alarm.AlarmStore;
import com.torbedex.lift.alarm.AlertActivityTest;
import com.torbedex.lift.view.ui.activity.AlarmAlertFullScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AlarmRingTest {
    private Application app;

    @Before
    public void setUp() {
        app = AlertActivityTest.signInWithNoAlarms();
    }

    @After
    public void tearDown() {
        AlertActivityTest.signOut();
    }

    /**
     * Builds the service with its start intent, then runs onCreate and onStartCommand (flags 0,
     * start id 1) the way the system would.
     */
    private AlarmKlaxon startKlaxon(Alarm alarm) {
        Intent start = new Intent(app, AlarmKlaxon.class).putExtra("intent.extra.alarm", alarm);
        return Robolectric.buildService(AlarmKlaxon.class, start).create().startCommand(0, 1).get();
    }

    /**
     * Scans every broadcast the app has sent and returns the first "alarm_killed" one. Null means
     * the klaxon has not yet given up.
     */
    private Intent killBroadcast() {
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("alarm_killed".equals(sent.getAction())) {
                return sent;
            }
        }
        return null;
    }

    @Test
    public void firedAlarmRingsAndItsScreenOpensTheHabit() {
        Alarm alarm = new Alarm("7", "Run");
        alarm.enabled = true;
        // Inserting an enabled alarm is what schedules it, and the returned id later keys the
        // notification.
        alarm.id = AlarmStore.getInstance().insertAlarm(app, alarm);
        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // The saved intent of the pending intent that the alarm manager holds is the one the
        // system would deliver when the alarm time comes.
        Intent fired = shadowOf(shadowOf(alarmManager).peekNextScheduledAlarm().operation).getSavedIntent();

        new AlarmReceiver().onReceive(app, fired);

        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(AlarmKlaxon.class.getName(), service.getComponent().getClassName());
        // The alarm handed to the service is read back with habitId "42_7", not the "7" it was
        // built with.
        assertEquals("42_7", ((Alarm) service.getParcelableExtra("intent.extra.alarm")).habitId);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(nm).getNotification(alarm.id);
        Intent alert = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(AlarmAlertFullScreen.class.getName(), alert.getComponent().getClassName());

        AlarmAlertFullScreen screen = Robolectric.buildActivity(AlarmAlertFullScreen.class, alert).setup().get();
        assertEquals("Run", ((TextView) screen.findViewById(R.id.tvTitle)).getText().toString());
        // This one click must both stop the klaxon and start the habit screen for habit "7".
        screen.findViewById(R.id.linearLayout1).performClick();

        assertEquals(AlarmKlaxon.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        Intent habit = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.torbedex.lift.view.ui.activity.IntroduceActivity", habit.getComponent().getClassName());
        assertEquals("7", habit.getStringExtra("Id"));
    }

    @Test
    public void closeButtonDismissesTheAlarm() {
        Alarm alarm = new Alarm("7", "Run");
        // The id is set by hand because this alarm is never stored or scheduled.
        alarm.id = 3;
        Intent alert = new Intent(app, AlarmAlertFullScreen.class).putExtra("intent.extra.alarm", alarm);
        AlarmAlertFullScreen screen = Robolectric.buildActivity(AlarmAlertFullScreen.class, alert).setup().get();

        screen.findViewById(R.id.btnCancel).performClick();

        assertEquals(AlarmKlaxon.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void klaxonPlaysTheRingtoneAndVibratesUntilStopped() {
        Alarm alarm = new Alarm("7", "Run");
        // Registering media info for the alarm's alert source (1000 ms long, no preparation delay)
        // gives the shadow player something to play. Without it, the shadow player has no media
        // for that source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, alarm.alert), new ShadowMediaPlayer.MediaInfo(1000, 0));
        Intent start = new Intent(app, AlarmKlaxon.class).putExtra("intent.extra.alarm", alarm);
        ServiceController<AlarmKlaxon> controller = Robolectric.buildService(AlarmKlaxon.class, start).create().startCommand(0, 1);
        AlarmKlaxon klaxon = controller.get();
        MediaPlayer player = klaxon.mediaPlayer;
        Vibrator vibrator = (Vibrator) klaxon.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(player.isPlaying());
        assertTrue(shadowOf(vibrator).isVibrating());

        // Destroying the service must leave the player in its END state and stop the vibration.
        controller.destroy();

        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertFalse(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void unansweredAlarmStopsAfterItsTimeout() {
        Alarm alarm = new Alarm("7", "Run");
        // A silent alarm keeps playback out of the way, so this test checks only the timing.
        alarm.silent = true;
        AlarmKlaxon klaxon = startKlaxon(alarm);

        // No kill broadcast after 9 minutes, then one after the 10th, so the timeout falls within
        // (9, 10] minutes of main-looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(9));
        assertNull(killBroadcast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));

        assertEquals("42_7", ((Alarm) killBroadcast().getParcelableExtra("intent.extra.alarm")).habitId);
        assertTrue(shadowOf(klaxon).isStoppedBySelf());
    }

    @Test
    public void incomingCallStopsTheKlaxon() {
        AlarmKlaxon klaxon = startKlaxon(new Alarm("7", "Run"));
        TelephonyManager telephony = (TelephonyManager) klaxon.getSystemService(Context.TELEPHONY_SERVICE);

        // The assertions run right after this, so the klaxon reacts to the ringing state without
        // any looper idling.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);

        assertTrue(shadowOf(klaxon).isStoppedBySelf());
        assertEquals("alarm_killed", killBroadcast().getAction());
    }
}
