package com.torbedex.lift.utils.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;

import com.torbedex.lift.alarm.AlarmStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AlarmTest {

    @After
    public void closeStore() {
        AlarmStore.getInstance().close();
    }

    @Test
    public void readsTheRowAlarmStoreWrote() {
        Context context = RuntimeEnvironment.getApplication();
        Alarm alarm = new Alarm("7", "Run");
        alarm.hour = 6;
        alarm.minutes = 45;
        alarm.daysOfWeek.days = 0b0000110;
        alarm.vibrate = false;
        alarm.alert = null;
        int id = AlarmStore.getInstance().insertAlarm(context, alarm);

        Cursor cursor = AlarmStore.getInstance().getDatabase(context).query("habit_alarms",
                AlarmStore.COLUMNS, "id=?", new String[] { Integer.toString(id) }, null, null, null);
        cursor.moveToFirst();
        Alarm read = new Alarm(cursor);
        cursor.close();

        assertEquals(id, read.id);
        assertEquals(alarm.habitId, read.habitId);
        assertEquals(6, read.hour);
        assertEquals(45, read.minutes);
        assertTrue(read.daysOfWeek.isDaySet(1) && read.daysOfWeek.isDaySet(2));
        assertEquals(alarm.time, read.time);
        assertFalse(read.enabled);
        assertFalse(read.vibrate);
        assertEquals("Run", read.getLabelOrDefault(context));
        // A stored alarm without a ringtone comes back silent.
        assertTrue(read.silent);
        assertNull(read.alert);
        // A repeating alarm shows its repeat box ticked.
        assertTrue(read.checked);
    }

    @Test
    public void alarmSurvivesTheRawParcelTheReceiverReads() {
        Alarm alarm = new Alarm("7", "Read");
        alarm.id = 3;
        alarm.hour = 21;
        alarm.minutes = 5;
        alarm.daysOfWeek.days = 127;
        alarm.time = 1700000000000L;
        alarm.enabled = true;
        alarm.alert = Uri.parse("content://media/internal/audio/media/12");

        Parcel out = Parcel.obtain();
        alarm.writeToParcel(out, 0);
        byte[] raw = out.marshall();
        out.recycle();
        Parcel in = Parcel.obtain();
        in.unmarshall(raw, 0, raw.length);
        in.setDataPosition(0);
        Alarm copy = Alarm.CREATOR.createFromParcel(in);
        in.recycle();

        assertEquals(3, copy.id);
        assertEquals(alarm.habitId, copy.habitId);
        assertEquals(21, copy.hour);
        assertEquals(5, copy.minutes);
        assertEquals(127, copy.daysOfWeek.days);
        assertEquals(1700000000000L, copy.time);
        assertTrue(copy.enabled);
        assertTrue(copy.vibrate);
        assertEquals("Read", copy.message);
        assertEquals(alarm.alert, copy.alert);
        assertFalse(copy.silent);
    }
}
