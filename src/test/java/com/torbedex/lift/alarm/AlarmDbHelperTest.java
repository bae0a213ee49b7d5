package com.torbedex.lift.alarm;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AlarmDbHelperTest {
    @Test
    public void createsAlarmTable() {
        SQLiteDatabase db = new AlarmDbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        Cursor c = db.rawQuery("SELECT count(*) FROM habit_alarms", null);
        c.moveToFirst();
        assertEquals(0, c.getInt(0));
        c.close();
    }
}
